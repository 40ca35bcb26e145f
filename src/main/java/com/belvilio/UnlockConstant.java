package com.belvilio;

public class UnlockConstant {

	/**
	 * Where a WeChat share goes; value() is WeChat's scene number.
	 */
	public enum WXShareSceneType {
		SESSION(0), TIMELINE(1), FAVORITE(2);

		private final int value;

		WXShareSceneType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}
}
