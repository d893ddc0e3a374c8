/*
 * Dialog with four count buttons and a confirm area. initView collects the buttons in order into
 * timesButtons, highlights the one matching selectedTimes and routes button taps through
 * clickListener. The confirm area hands selectedTimes to countListener through
 * CountSettingConfirmListener.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

public class CountSettingDialog extends Dialog {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	public void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.count_setting_diolog_layout, null);
		setContentView(view);
		oneTimeButton = (ImageButton) view.findViewById(R.id.ibtn_onetimes);
		twoTimesButton = (ImageButton) view.findViewById(R.id.ibtn_twicetimes);
		threeTimesButton = (ImageButton) view.findViewById(R.id.ibtn_threetimes);
		fourTimesButton = (ImageButton) view.findViewById(R.id.ibtn_fourtimes);
		confirmLayout = (RelativeLayout) view.findViewById(R.id.ly_comfirm);
		
		timesButtons.add(oneTimeButton);
		timesButtons.add(twoTimesButton);
		timesButtons.add(threeTimesButton);
		timesButtons.add(fourTimesButton);
		
		// selectedTimes is 1-based, so it must be between 1 and 4 before the dialog is created;
		// for example, 3 picks threeTimesButton at list index 2.
		ImageButton button = (ImageButton) timesButtons.get(selectedTimes -1);
		button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_button_pick_on));
		
		// All four buttons share whatever listener clickListener holds at the moment initView
		// runs.
		oneTimeButton.setOnClickListener(clickListener);
		twoTimesButton.setOnClickListener(clickListener);
		threeTimesButton.setOnClickListener(clickListener);
		fourTimesButton.setOnClickListener(clickListener);
		confirmLayout.setOnClickListener(new CountSettingConfirmListener(this));
	}
	
	View.OnClickListener clickListener;
	
	private ImageButton oneTimeButton;
	private ImageButton twoTimesButton;
	private ImageButton threeTimesButton;
	private ImageButton fourTimesButton;
	RelativeLayout confirmLayout;
	
	/**
	 * Raw list filled in button order, one to four, so each index equals the count minus one.
	 */
	private List timesButtons = new ArrayList();
	/**
	 * Count passed to countListener on confirm; it is not changed anywhere in this class.
	 */
	int selectedTimes;
	

	protected CountSettingDialog(Context context) {
		super(context);
		this.context = context;
	}
	  
	 OnCountSelectedListener countListener;
	 private Context context;

}
