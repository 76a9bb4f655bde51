/*
 * Holds one role report from the game: dataType says which event it is, and the other fields carry
 * the role's server, identity and progress, all kept as text. MkUtil.getFusionSDKRoleRealType
 * turns dataType into the fusion server's event name, and getParamsIsEmpty tells whether the
 * report lacks what identifies the role.
 */
package com.welbelix.fusionsdk.entity;

import android.text.TextUtils;

/**
 * A game's role, and what the game reports of it by its data type.
 */
public class GameRoleInfo {
    /**
     * MkUtil.getFusionSDKRoleRealType maps 1 to createRole and 3 to levelUp; 2 and any value not
     * listed here become enterGame.
     */
    public static final int TYPE_CREATE_ROLE = 1;
    public static final int TYPE_ENTER_GAME = 2;
    public static final int TYPE_LEVEL_UP = 3;

    /**
     * Defaults to an enter-game report; setDataType takes any int without checking it against
     * these constants.
     */
    private int dataType = TYPE_ENTER_GAME;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Levels, coin count and power are strings that are never parsed here, so any text is kept as
     * given.
     */
    private String roleLevel;
    private String vipLevel;
    private String coinNum;
    private String familyName;
    private String rolePower;

    /**
     * True while the server or the role is not given.
     */
    public boolean getParamsIsEmpty() {
        // Null and "" both count as missing, and serverName is not checked: serverID "s1", roleID
        // "r1" and roleName "hero" with no server name give false.
        return TextUtils.isEmpty(serverID) || TextUtils.isEmpty(roleID) || TextUtils.isEmpty(roleName);
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }
}
