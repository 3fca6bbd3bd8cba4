/*
 * Shows the contact-authentication layout with a header whose title comes from a string resource.
 * The header's left button closes the screen, and nothing else is wired.
 */
package com.android.business.module.authentication.contact;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.business.R;
import com.develop.widget.view.HeaderView;

/**
 * 紧急联系人认证: 只有标题栏
 */
public class ContactAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rn_contact_auth);
        HeaderView headerView = findViewById(R.id.hvHeader);
        headerView.setTitle(getString(R.string.rn_contact_auth_title));
        // Finishing returns the user to the screen beneath this one on the back stack.
        headerView.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
