package com.dalrator.sdk.ui.module.base.merchants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ormdb.entities.CoreData;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

/** A screen about one product: the transaction's item, read from the server. */
public class BaseProductDetailsModule extends SpotliveModule {

	public interface OnTranCompletedListener {
		void onTranCompleted(AyTransaction transaction);
	}

	protected MerchantsProduct currentProduct;
	protected CoreData.Item item;
	/** Told when the screen's transaction is done; by default the screen closes. */
	protected OnTranCompletedListener onTranCompletedListener = transaction -> spotlive().goBack(context);

	public BaseProductDetailsModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		loadProduct();
	}

	/** A product that waited for a login is read now. */
	@Override
	public void loginSuccess() {
		if (currentProduct == null && transaction != null) {
			loadProduct();
		}
	}

	private void loadProduct() {
		MerchantsProduct.fetch(context, String.valueOf(transaction.getTransactionId()), products -> {
			if (!products.isEmpty()) {
				currentProduct = products.get(0);
				sendInitImageMessage(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
			}
		});
	}

	/** The product has been read; messages carries the time it was read, "yyyy-MM-dd HH:mm:ss". */
	public void sendInitImageMessage(String messages) {
	}
}
