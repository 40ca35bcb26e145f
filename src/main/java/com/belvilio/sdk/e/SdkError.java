/*
 * Pairs an int state code with a message. A no-arg instance starts with state 0 and msg null until
 * the setters run.
 */
package com.belvilio.sdk.e;

/**
 * 错误码
 */
public class SdkError {

	/** 错误码 */
	private int state;
	/** 提示信息 */
	private String msg;

	public SdkError() {
	}

	/**
	 * 构造方法
	 * 
	 * @param state
	 *            错误码
	 * @param msg
	 *            返回提示信息
	 */
	public SdkError(int state, String msg) {
		this.state = state;
		this.msg = msg;
	}

	public int getState() {
		return state;
	}

	public String getMsg() {
		return msg;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		// Puts a newline after the SdkError label, so the text spans two lines.
		return "SdkError \n[state : " + state + ", msg : " + msg + "]";
	}
}
