/*
 * Hosts two cards that each point the shared Global.WebURL at Global.BaseURL and then open
 * WebActivity with request code 1, so the web screen loads from the base address.
 */
package com.elratix.www.agamart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class Admin extends AppCompatActivity {
    CardView UbahPassword;
    CardView UbahPIN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        this.UbahPassword = findViewById(R.id.UbahPassword);
        this.UbahPIN = findViewById(R.id.UbahPIN);
        this.UbahPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebURL is static state that other screens also read, so it is set here before
                // WebActivity starts and reads it.
                Global.WebURL = Global.BaseURL;
                Admin.this.startActivityForResult(new Intent(Admin.this, WebActivity.class), 1);
            }
        });
        this.UbahPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.WebURL = Global.BaseURL;
                Admin.this.startActivityForResult(new Intent(Admin.this, WebActivity.class), 1);
            }
        });
    }
}
