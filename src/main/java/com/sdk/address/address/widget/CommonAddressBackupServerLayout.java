/*
 * Row for a backup server option that keeps two flags: backupServerOn selects the on or off switch
 * image, and backupServerAble chooses between showing the switch with normal title and content
 * colours or showing the stop text with both texts in the disabled colour. Tapping the switch only
 * runs the listener given to setOnSwitchClickListener; the view never flips backupServerOn itself,
 * so the caller must call setBackupServerSwitch to change what isBackupServerOn reports.
 */
package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.address.R;

public class CommonAddressBackupServerLayout extends RelativeLayout {
    private ImageView switchImage = null;
    private TextView titleText = null;
    private TextView contentText = null;

    private TextView stopText = null;

    /**
     * Starts off; only setBackupServerSwitch changes it.
     */
    private boolean backupServerOn = false;

    /**
     * Starts true, but the views are not styled to match until setBackupServerAble is called.
     */
    private boolean backupServerAble = true;

    public CommonAddressBackupServerLayout(Context context) {
        this(context, null);
    }

    public CommonAddressBackupServerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; inflating into this layout makes the child lookups below valid.
     */
    public CommonAddressBackupServerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_adddress_backup_server, this);

        switchImage = findViewById(R.id.backup_server_switch);
        titleText = findViewById(R.id.backup_server_title);
        contentText = findViewById(R.id.backup_server_content);
        stopText = findViewById(R.id.backup_server_stop_text);
    }

    public void setOnSwitchClickListener(OnClickListener switchClickListener) {
        switchImage.setOnClickListener(switchClickListener);
    }

    public void setBackupServerSwitch(boolean on) {
        backupServerOn = on;
        if (backupServerOn) {
            switchImage.setImageResource(R.drawable.poi_one_address_backup_server_on);
        } else {
            switchImage.setImageResource(R.drawable.poi_one_address_backup_server_off);
        }
    }

    /**
     * The switch is GONE while disabled, so its click listener cannot fire; backupServerOn is kept
     * unchanged for when the row is enabled again.
     */
    public void setBackupServerAble(boolean able) {
        backupServerAble = able;
        if (backupServerAble) {
            stopText.setVisibility(GONE);
            switchImage.setVisibility(VISIBLE);
            titleText.setTextColor(getContext().getResources().getColor(R.color.address_sync_title_color));
            contentText.setTextColor(getContext().getResources().getColor(R.color.address_sync_content_color));
        } else {

            stopText.setVisibility(VISIBLE);
            switchImage.setVisibility(GONE);
            titleText.setTextColor(getContext().getResources().getColor(R.color.address_sync_disable_color));
            contentText.setTextColor(getContext().getResources().getColor(R.color.address_sync_disable_color));

        }
    }

    public boolean isBackupServerOn() {
        return backupServerOn;
    }
}
