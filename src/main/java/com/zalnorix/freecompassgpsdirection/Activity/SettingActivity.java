package com.zalnorix.freecompassgpsdirection.Activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.Utils.Constant;
import com.zalnorix.freecompassgpsdirection.Utils.StringMap;
import com.zalnorix.freecompassgpsdirection.lang.BaseActivity;

/**
 * Shows and changes the stored settings: the unit (metric or imperial) and the north the compass
 * uses (magnetic or true).
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.imgBackButton).setOnClickListener(v -> onBackPressed());
        bindSetting(R.id.rg_unit, Constant.UNIT_MEASURE, R.id.rb_metric, Constant.METRIC, R.id.rb_imperial, Constant.IMPERIAL);
        bindSetting(R.id.rg_north, "magnetic", R.id.rb_magnetic, "magnetic", R.id.rb_true, "true");
    }

    /**
     * Checks the button of the stored value, the first one when none is stored, and stores each
     * new choice.
     */
    private void bindSetting(int groupId, String key, int firstId, String first, int secondId, String second) {
        RadioGroup group = findViewById(groupId);
        group.check(second.equals(StringMap.getSetting(this, key)) ? secondId : firstId);
        group.setOnCheckedChangeListener((radioGroup, checkedId) ->
                StringMap.saveSettings(this, key, checkedId == firstId ? first : second));
    }
}
