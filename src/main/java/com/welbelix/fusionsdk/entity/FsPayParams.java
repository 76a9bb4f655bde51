/*
 * Holds a game's pay request as plain fields that the game sets and the SDK reads. Nothing here
 * checks or converts them, so unset strings stay null and unset numbers stay 0.
 */
package com.welbelix.fusionsdk.entity;

/**
 * A game's pay request; the amount is in fen.
 */
public class FsPayParams {
    private String cpOrderId;
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private String cpExt;
    /**
     * Amount in fen: 600 means 6 yuan. Being a long, it still holds amounts above
     * Integer.MAX_VALUE fen.
     */
    private long payMoneyLong;
    private int exchangeGoldRate;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public long getPayMoneyLong() {
        return payMoneyLong;
    }

    public void setPayMoneyLong(long payMoneyLong) {
        this.payMoneyLong = payMoneyLong;
    }

    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }
}
