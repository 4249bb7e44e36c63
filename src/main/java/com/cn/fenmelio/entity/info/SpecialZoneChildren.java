/*
 * Describes one positioned child item of a zone: its picture, size, X/Y coordinates, name and jump
 * settings, with plain getters and setters. The int fields default to 0 and the strings to null
 * until set.
 */
package com.cn.fenmelio.entity.info;

/**
 * Unlike the settlement bean, this class does not implement Serializable.
 */
public class SpecialZoneChildren {

	private String linkExtra;
	/**
	 * Width and height are stored as given with no check, so zero or negative values pass through
	 * unchanged.
	 */
	private int childwidth;
	private int childHeight;
	/**
	 * Coordinates are ints set independently of width and height; nothing keeps them inside any
	 * bounds.
	 */
	private int coordinateX;
	private int coordinateY;
	private String pictureURL;
	private String pictureID;
	private String jumpType;
	private String itemName;

	public String getLinkExtra() {
		return linkExtra;
	}

	public void setLinkExtra(String linkExtra) {
		this.linkExtra = linkExtra;
	}

	public int getChildwidth() {
		return childwidth;
	}

	public void setChildwidth(int childwidth) {
		this.childwidth = childwidth;
	}

	public int getChildHeight() {
		return childHeight;
	}

	public void setChildHeight(int childHeight) {
		this.childHeight = childHeight;
	}

	public int getCoordinateX() {
		return coordinateX;
	}

	public void setCoordinateX(int coordinateX) {
		this.coordinateX = coordinateX;
	}

	public int getCoordinateY() {
		return coordinateY;
	}

	public void setCoordinateY(int coordinateY) {
		this.coordinateY = coordinateY;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public String getPictureID() {
		return pictureID;
	}

	public void setPictureID(String pictureID) {
		this.pictureID = pictureID;
	}

	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

}
