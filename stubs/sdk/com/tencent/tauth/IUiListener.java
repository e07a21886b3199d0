/* Stand-in for QQ's share SDK (QQ is another app, which can't run here): the listener of a share. */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
