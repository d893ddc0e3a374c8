package smart.applock.fingerprint.password.app.lock.pro.free.bean;

/**
 * Position, size, grid cell and selection state of one item; only selected can change after
 * construction.
 */
public class ItemConfig {

    private int  x ;
    private int  y ;
    private int row;
    private boolean selected;
    
    private int width ;
    private int height ;

    private int column ;
	private int iconRes;
	private int order;
	private int count;
	
	public int getRow() {
		return row;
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

	public int getOrder() {
		return order;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getColumn() {
    	return column;
    }

	public ItemConfig(int x, int y, boolean selected, int width, int height,
			int column, int row, int iconRes, int order, int count) {
		this.x = x;
		this.y = y;
		this.selected = selected;
		this.width = width;
		this.height = height;
		this.column = column;
		this.iconRes = iconRes;
		this.order = order;
		this.count = count;
		this.row = row;
	}
	
	

	/**
	 * Shorter form for items without icon, order or count; those fields stay zero.
	 */
	public ItemConfig(int x, int y, boolean selected, int width, int height,
			int column, int row) {
		this.x = x;
		this.y = y;
		this.selected = selected;
		this.width = width;
		this.height = height;
		this.column = column;
		
		this.row = row;
	}
   
}
