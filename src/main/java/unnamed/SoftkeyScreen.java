package unnamed;

/**
 * A list of entries stacked as buttons in the screen's area. Entry i is the widget with id 1000 +
 * i, and selectedItem is the highlighted entry. UP and DOWN move the highlight, OK and FIRE run it.
 */
public abstract class SoftkeyScreen extends Screen {

	protected int selectedItem = 0;
	private int itemCount = 0;

	public final void addItem(String s) {
		this.addItem(s, false);
	}

	/**
	 * A blinking entry draws its label only half of the time.
	 */
	public final void addItem(String s, boolean blink) {
		int x = Display.width / 2 - MenuImages.button.getWidth() / 2;
		ImageTextButton entry = new ImageTextButton(x, 0, MenuImages.button, MenuImages.buttonSelected, MenuImages.button, 1000 + this.itemCount);
		entry.setLabel(s);
		entry.setHidden(blink);
		this.addWidget(entry);
		++this.itemCount;
	}

	public final void clearItems() {
		this.removeWidgetsAbove(1000);
		this.itemCount = 0;
	}

	/**
	 * Runs the highlighted entry.
	 */
	public boolean selectCurrent() {
		return false;
	}

	/**
	 * Stacks the entries in the middle of the area and highlights the one at selectedItem.
	 */
	public void drawBody() {
		int step = MenuImages.button.getHeight() + 4;
		int top = this.y + (this.height - this.itemCount * step) / 2;
		for (int i = 0; i < this.itemCount; ++i) {
			MenuItem entry = this.findWidget(1000 + i);
			entry.setY(top + i * step);
			entry.setFocused(i == this.selectedItem);
		}
	}

	public boolean moveUp() {
		if (--this.selectedItem < 0) {
			this.selectedItem = this.itemCount - 1;
		}
		return true;
	}

	public boolean moveDown() {
		if (++this.selectedItem >= this.itemCount) {
			this.selectedItem = 0;
		}
		return true;
	}

	public boolean accept() {
		return this.selectCurrent();
	}

	/**
	 * A press on an entry highlights it; the release runs it in the menus' own selectById.
	 */
	public boolean selectById(int id, boolean pressed) {
		if (pressed && id >= 1000) {
			this.selectedItem = id - 1000;
		}
		return super.selectById(id, pressed);
	}
}
