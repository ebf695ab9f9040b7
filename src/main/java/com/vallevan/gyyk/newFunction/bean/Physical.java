/*
 * Holds one examination package's id, note, price, discount and picture as five strings, each null
 * until set and returned by its getter as stored.
 */
package com.vallevan.gyyk.newFunction.bean;

/**
 * A medical-examination package.
 */
public class Physical {
    private String checkid;
    private String checknote;
    /**
     * money and discount are text; nothing here parses them or works out a discounted price.
     */
    private String money;
    private String discount;
    /**
     * checkpic is stored as given; nothing here loads or checks it.
     */
    private String checkpic;

    public Physical() {
    }

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public String getChecknote() {
        return checknote;
    }

    public void setChecknote(String checknote) {
        this.checknote = checknote;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCheckpic() {
        return checkpic;
    }

    public void setCheckpic(String checkpic) {
        this.checkpic = checkpic;
    }
}
