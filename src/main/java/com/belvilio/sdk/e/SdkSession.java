/*
 * Keeps a single SdkSession shared by all callers, holding five strings that each start empty and
 * change only through their setters.
 */
package com.belvilio.sdk.e;

public class SdkSession {
	private static SdkSession instance;

	private SdkSession() {
	};

	private String token = "";
	private String channel = "";
	private String username = "";
	private String payload = "";
	private String ticket = "";

	/**
	 * Builds the instance on the first call and then returns that same object, so a value set by
	 * one caller is seen by every later caller.
	 */
	public static SdkSession getInstance() {

		if (null == instance) {
			instance = new SdkSession();
		}

		return instance;
	}
	
	public String getToken() {
		return token;
	}

	/**
	 * Stores the argument as given, with no check. A null replaces the empty default, and getToken
	 * then returns null; the other setters behave the same way.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
}
