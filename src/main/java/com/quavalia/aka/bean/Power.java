package com.quavalia.aka.bean;

/**
 * 临时充电套餐: id, name and price of one temporary charging package.
 */
public class Power {

	private String id;
	private String name;
	private String price;

	public Power(String id, String name, String price) {
		this.id = id;
		this.name = name;
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
