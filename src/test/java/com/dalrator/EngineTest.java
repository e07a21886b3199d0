/*
 * Runs the app under Robolectric through TestApp.launch and checks three engine behaviours. Items
 * from the test server land in the local item tables, the launch intent's variant picks the app,
 * and the level handler's module stack unwinds on back presses.
 */
package com.dalrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.LevelHandler;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	@Test
	public void theServersItemsReachTheTableAtStart() throws Exception {
		TestApp.launch(null, null);
		// Asked with 0, the home page's type "22" items hold the one search item; the same query
		// with 1 finds none.
		List<Item> search = MousekeTools.getItemsFromType(DalratorConfSetting.HomePageId, "22", 0);
		assertEquals(1, search.size());
		assertEquals("搜索云商品", search.get(0).getTitle());
		assertEquals("1765929600", search.get(0).getTime());
		assertTrue(MousekeTools.getItemsFromType(DalratorConfSetting.HomePageId, "22", 1).isEmpty());
		assertEquals("首页", MousekeTools.getItemFromItemId(1L, 0L).getTitle());
	}

	@Test
	public void theLaunchIntentChoosesTheAppVariant() throws Exception {
		TestApp.launch(null, CurrentApp.SAPE);
		assertTrue(CurrentApp.currentAppIsSAPE());
		assertFalse(CurrentApp.currentAppIsJZ());
	}

	@Test
	public void goBackBringsTheModuleBelowBackAndClosesTheRootAfterTheLast() throws Exception {
		SpotliveTabBarRootActivity activity = TestApp.launch(null, null);
		LevelHandler levels = SpotLiveEngine.engine().levelHandler();
		SpotliveModule first = levels.top();
		// Displaying a module pushes it onto the level handler, so it becomes the top.
		SpotliveModule second = levels.display("10070", null, null);
		assertSame(second, levels.top());
		activity.onBackPressed();
		assertSame(first, levels.top());
		// After going back, the first module's view is attached again two levels below the
		// activity's content view.
		assertSame(activity.findViewById(android.R.id.content), ((android.view.View) first.getModuleView().getParent()).getParent());
		// A back press with only one module left finishes the root activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
