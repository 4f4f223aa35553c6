package com.zenvafen.view.util;

/** One bar of CashFlowView: the label under it and the amount it stands for. */
public class Cash {
	public String time;
	public int money;

	public void setTime(String time) {
		this.time = time;
	}

	public void setMoney(int money) {
		this.money = money;
	}
}
