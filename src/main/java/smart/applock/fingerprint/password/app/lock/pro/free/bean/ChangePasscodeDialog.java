/*
 * Dialog that offers two passcode modes through two icons. onCreate inflates the layout and wires
 * both icons to one PasscodeModeClickListener. That listener reports the tapped icon to whatever
 * OnModeSelectedListener was set through setModeListener.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

public class ChangePasscodeDialog extends Dialog {
	private Context context;
	
	public ChangePasscodeDialog(Context context) {
		super(context);
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The icon fields are only filled in by this call, so numberIcon and patternIcon stay null
		// until the dialog has been created.
		initView();
	}
	
	public void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.change_passcode_dialog_layout, null);
		setContentView(view);
		
		numberIcon = (ImageView) view.findViewById(R.id.iv_number);
		patternIcon = (ImageView) view.findViewById(R.id.iv_pattern);
		
		numberIcon.setOnClickListener(clickListener);
		patternIcon.setOnClickListener(clickListener);
		
        // Stretches the dialog window to full screen width while its height follows the content;
        // it runs after setContentView, once the window holds the view.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Built during construction, so it is ready before initView attaches it; it reads modeListener
	 * at click time, so setModeListener may be called before or after the dialog is shown.
	 */
	View.OnClickListener clickListener = new PasscodeModeClickListener(this);
	public void setModeListener(OnModeSelectedListener modeListener) {
		this.modeListener = modeListener;
	}
	OnModeSelectedListener modeListener;
	ImageView patternIcon;
	ImageView numberIcon;

}
