package com.dalrator.sdk.engine.levelhandler;

/** What a module was opened for: the item and its parent. */
public class AyTransaction {

	private final Long transactionId;
	private final Long parentId;

	public AyTransaction(Long transactionId, Long parentId) {
		this.transactionId = transactionId;
		this.parentId = parentId;
	}

	public Long getTransactionId() {
		return transactionId;
	}

	public Long getParentId() {
		return parentId;
	}
}
