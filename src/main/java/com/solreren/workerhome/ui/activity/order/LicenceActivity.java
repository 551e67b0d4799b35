/*
 * Shows one of four licence texts chosen by the integer extra type: values 1 to 4 select licence1
 * to licence4. Any other value, including a missing extra read as -1, leaves the text view as the
 * layout set it.
 */
package com.solreren.workerhome.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solreren.workerhome.R;

public class LicenceActivity extends Activity {
	
	TextView licenceText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_licence);
		licenceText = (TextView) findViewById(R.id.text);
		Intent intent = getIntent();
		
		int type = intent.getIntExtra("type", -1);
		
		switch(type){
		case 1:
			licenceText.setText(getResources().getText(R.string.licence1));
			break;
		case 2:
			licenceText.setText(getResources().getText(R.string.licence2));
			break;
		case 3:
			licenceText.setText(getResources().getText(R.string.licence3));
			break;
		case 4:
			licenceText.setText(getResources().getText(R.string.licence4));
			break;
		}
	}

}
