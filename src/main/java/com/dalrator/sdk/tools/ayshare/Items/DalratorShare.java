package com.dalrator.sdk.tools.ayshare.Items;

/** A share target; afterShareInterface hears when a share has ended. */
public abstract class DalratorShare {

	public interface AfterShareInterface {
		void onSuccess();
	}

	protected AfterShareInterface afterShareInterface;

	public void setAfterShareInterface(AfterShareInterface afterShareInterface) {
		this.afterShareInterface = afterShareInterface;
	}
}
