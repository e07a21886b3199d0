package com.dalrator.sdk.engine;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.LevelHandler;
import com.dalrator.sdk.ormdb.entities.CoreData;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.task.BaseTask;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

/** The screen engine: the app variant, the signed-in user and the level handler. */
public class SpotLiveEngine {

	/** The app variant (see CurrentApp). */
	public static int AppId;
	/** The signed-in user, handed to the modules that are opened. */
	public static Object userInfo;
	/** The application context the engine keeps its data with. */
	public static Context appContext;

	private static final SpotLiveEngine engine = new SpotLiveEngine();

	private final LevelHandler levelHandler = new LevelHandler();

	public static SpotLiveEngine engine() {
		return engine;
	}

	public LevelHandler levelHandler() {
		return levelHandler;
	}

	public void goBack(Context context) {
		levelHandler.goBack();
	}

	/** Fills the item tables from the server's item list, then shows the first module. */
	public BaseTask start(SpotliveTabBarRootActivity root, final String type, final Long itemId, final Long parentId) {
		appContext = root.getApplicationContext();
		levelHandler.setRoot(root);
		BaseTask sync = new BaseTask(root);
		sync.setRequest(DalratorConfSetting.serverUrl, "{\"" + DalratorConfSetting.KEY_APPID + "\":" + AppId + "}");
		sync.hideDialog(true);
		sync.setResponseListener(new BaseTask.ResponseListener() {
			@Override
			public void onSuccess(String json) {
				CoreData.get(appContext).saveItemList(json);
				levelHandler.display(type, itemId, parentId);
			}

			@Override
			public void onFailed(String json) {
				levelHandler.display(type, itemId, parentId);
			}
		});
		sync.execute();
		return sync;
	}
}
