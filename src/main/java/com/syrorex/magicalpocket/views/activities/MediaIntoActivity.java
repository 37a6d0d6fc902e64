/*
 * Activity that only inherits BaseActivity's behavior, adding nothing.
 */
package com.syrorex.magicalpocket.views.activities;

import com.syrorex.magicalpocket.views.base.BaseActivity;

public class MediaIntoActivity extends BaseActivity {
}
