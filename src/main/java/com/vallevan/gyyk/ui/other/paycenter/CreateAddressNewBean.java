package com.vallevan.gyyk.ui.other.paycenter;

/**
 * The order created for paying a prescription online: amount and prescription id.
 */
public class CreateAddressNewBean {
    private String money;
    private String recipeId;

    public CreateAddressNewBean() {
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }
}
