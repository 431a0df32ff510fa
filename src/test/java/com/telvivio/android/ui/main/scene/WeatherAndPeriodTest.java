/*
 * Builds an automation through the scene editor's screens and checks what gets saved. It adds five
 * weather conditions, each for a city chosen by name, a switch action, a custom effective period
 * and a weekday repeat. On the way it checks two refusal toasts. The helpers always act on the
 * page AppDriver currently shows, so each click must target a view on that screen. The saved scene
 * is read back from the cloud list to compare its condition expressions and its time precondition.
 */
package com.telvivio.android.ui.main.scene;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of the editor is laid out
public class WeatherAndPeriodTest {
    @Test
    public void anAutomationOnFiveKindsOfWeatherInACustomPeriodOnWeekdays() {
        Fixture.agreed();
        // This is the only device, and the editor offers it as the action.
        Fixture.device("vd-switch1-zb-1");
        SceneApp app = SceneApp.open();
        View tab = app.fragment(SceneFragment.class).requireView();
        // In the automations list, ivAdd opens the editor.
        AppDriver.click(tab.findViewById(R.id.tvAuto));
        AppDriver.click(tab.findViewById(R.id.ivAdd));
        // The first condition starts from the editor's own weather row; later ones start from the
        // conditions list's add button, as addWeather does.
        weather(app, R.id.llHumidity, R.id.llWet);
        AppDriver.click(view(app, R.id.llDevice));
        app.click("Switch 1 Gang");
        AppDriver.click(view(app, R.id.tvSetStatus));
        app.click("Switch 1 Gang");
        // The switch toggle sits in the first row of the status dialog's list.
        AppDriver.click(((RecyclerView) AppDriver.dialog().findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ivSwitch));
        app.tap(R.id.tvRight);
        AppDriver.click(view(app, R.id.tvOk));
        addWeather(app, R.id.llWeather, R.id.llRainy);
        addWeather(app, R.id.llPm, R.id.llPolluted);
        addWeather(app, R.id.llAq, R.id.llFine);
        // Choosing the "larger" comparator and clicking plus three times is saved as [$windSpeed,
        // >, 3].
        addWeather(app, R.id.llWind, R.id.tvLarger, R.id.tvPlus, R.id.tvPlus, R.id.tvPlus);

        AppDriver.click(view(app, R.id.tvTime));
        AppDriver.click(view(app, R.id.llCustom));
        // 20:00 to 06:00 starts later than it ends, so tvRight gives the toast that the start time
        // must be earlier than the end time, and the dialog stays open.
        pick(R.id.npStartHour, 20);
        pick(R.id.npEndHour, 6);
        app.tap(R.id.tvRight);
        assertEquals("开始时间必须早于结束时间", ShadowToast.getTextOfLatestToast());
        // The accepted period is 08:00 to 18:30, which is saved as start "08:00" and end "18:30".
        pick(R.id.npStartHour, 8);
        pick(R.id.npEndMinute, 30);
        pick(R.id.npEndHour, 18);
        app.tap(R.id.tvRight);
        AppDriver.click(view(app, R.id.llRepeat));
        // The days are ordered Sunday first, so indices 1 to 5 are Monday to Friday.
        int[] days = {R.id.llSunday, R.id.llMonday, R.id.llTuesday, R.id.llWednesday, R.id.llThursday, R.id.llFriday, R.id.llSaturday};
        // After tapping all seven days the toast asks for at least one day, so every day toggled
        // off.
        for (int day : days) app.tap(day);
        app.tap(R.id.tvRight);
        assertEquals("请至少选择一天", ShadowToast.getTextOfLatestToast());
        // Tapping Monday to Friday again gives the loops string "0111110": one digit per day,
        // starting with Sunday.
        for (int i = 1; i <= 5; i++) app.tap(days[i]);
        app.tap(R.id.tvRight);
        AppDriver.click(view(app, R.id.tvOk));
        // reopened, the custom period's time dialog is closed unchanged
        AppDriver.click(view(app, R.id.tvTime));
        AppDriver.dialog().dismiss();
        AppDriver.click(view(app, R.id.tvOk));
        AppDriver.click(view(app, R.id.tvSave));

        // The editor saved the only scene in the home, so it is the first one.
        SceneBean scene = SceneApp.cloudScenes().get(0);
        StringBuilder conditions = new StringBuilder();
        // Appends each condition's entity sub id and expression in saved order, so the expected
        // string also checks that conditions keep the order they were added in.
        for (SceneCondition c : scene.getConditions()) conditions.append(c.getEntitySubIds()).append(c.getExpr()).append(';');
        assertEquals("humidity[[$humidity, ==, wet]];condition[[$condition, ==, rainy]];pm25[[$pm25, ==, polluted]];"
                + "aqi[[$aqi, ==, fine]];windSpeed[[$windSpeed, >, 3]];", conditions.toString());
        PreConditionExpr period = scene.getPreConditions().get(0).getExpr();
        assertEquals("custom 08:00-18:30 0111110", period.getTimeInterval() + " " + period.getStart() + "-" + period.getEnd() + " " + period.getLoops());
    }

    /** On the weather kinds: that kind, then those clicks, a city, and OK. */
    private static void weather(AppDriver app, int kind, int... clicks) {
        AppDriver.click(view(app, R.id.llWeather));
        AppDriver.click(view(app, kind));
        for (int id : clicks) AppDriver.click(view(app, id));
        AppDriver.click(view(app, R.id.llCity));
        // Picks the city by name through AppDriver, unlike SceneApp.chooseCity, which picks by
        // position.
        app.chooseCity("上海市");
        AppDriver.click(view(app, R.id.tvOk));
    }

    private static void addWeather(AppDriver app, int kind, int... clicks) {
        // ivAdd is searched inside the conditions list, because the editor has other views with
        // that id.
        AppDriver.click(view(app, R.id.rv).findViewById(R.id.ivAdd));
        weather(app, kind, clicks);
    }

    private static void pick(int id, int value) {
        ((NumberPicker) AppDriver.dialog().findViewById(id)).setValue(value);
    }

    private static View view(AppDriver app, int id) {
        // Looks the id up on the page shown now; an id from another screen returns null, and the
        // click then fails.
        return app.page().requireView().findViewById(id);
    }
}
