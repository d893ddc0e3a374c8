package smart.applock.fingerprint.password.app.lock.pro.free.bean;

/**
 * One lock-screen theme: its id, the drawables for thumbnail, background and cell icons, its
 * text colour and its selection state; only selected can change after construction.
 */
public class ItemConfig {

    private int  id ;
    private int  thumbnail ;
    private int iconMistake;
    private boolean selected;
    
    private int background ;
    private int iconOn ;

    private int iconNormal ;
	private int iconRes;
	private int textColor;
	private int count;
	
	public int getIconMistake() {
		return iconMistake;
	}

	/**
	 * Boxes the primitive flag, so the result is never null.
	 */
	public Boolean getSelected() {
		return selected;
	}

	public int getCount() {
		return count;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getId() {
		return id;
	}
	
	public int getThumbnail() {
		return thumbnail;
	}
	

	public int getBackground() {
		return background;
	}

	public int getIconOn() {
		return iconOn;
	}

	public int getIconNormal() {
    	return iconNormal;
    }

	public ItemConfig(int id, int thumbnail, boolean selected, int background, int iconOn,
			int iconNormal, int iconMistake, int iconRes, int textColor, int count) {
		this.id = id;
		this.thumbnail = thumbnail;
		this.selected = selected;
		this.background = background;
		this.iconOn = iconOn;
		this.iconNormal = iconNormal;
		this.iconRes = iconRes;
		this.textColor = textColor;
		this.count = count;
		this.iconMistake = iconMistake;
	}
	
	

	/**
	 * Shorter form for themes without icon, text colour or count; those fields stay zero.
	 */
	public ItemConfig(int id, int thumbnail, boolean selected, int background, int iconOn,
			int iconNormal, int iconMistake) {
		this.id = id;
		this.thumbnail = thumbnail;
		this.selected = selected;
		this.background = background;
		this.iconOn = iconOn;
		this.iconNormal = iconNormal;
		
		this.iconMistake = iconMistake;
	}
   
}
