/*
 * Holds one price option as four public fields (id, money, text and pay_type), with plain getters
 * and setters that do no validation.
 */
package cn.vellavio.ime.bean;

public class VipPriceBean {
    public int id;
    /**
     * Stored as a float, so amounts are binary approximations; for example, 0.1 is not held
     * exactly.
     */
    public float money;
    public String text;
    public String pay_type;

    public int getId() {
        return id;
    }

    public float getMoney() {
        return money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
