package com.zenvafen;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.Quarovex.R;
import com.zenvafen.base.BaseFragmentActivity;

/**
 * Hosts the certificate centre's home, CertificateFragment, added to a container the way
 * MainActivity's setDefaultFragment adds a tab.
 */
public class CertificateActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certificate);
		if (savedInstanceState != null) return;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fragelayout_main, new CertificateFragment());
		transaction.commitAllowingStateLoss();
	}
}
