/*
 * Base class for menu screens. It keeps a list of MenuItem widgets looked up by integer id and a
 * static pair of current and next screens. It routes key and pointer input to overridable actions
 * (accept, cancel, moves, paging, selectById), most of which return false here so subclasses can
 * opt in. setCurrent resets the screen's active flag and selection through onReset. render draws
 * the background, recomputes the header band, draws the body, paints the widgets and finally the
 * foreground. Ids 1 and 2 belong to the soft buttons made by layoutButtons; handlePointer maps
 * them to accept and cancel, so other widgets need different ids.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public abstract class Screen {

	public static int LEFT_BUTTON_ID;
	public static int RIGHT_BUTTON_ID;
	/**
	 * setNext only stores the screen here; nothing in this class moves next into current.
	 */
	private static Screen current;
	private static Screen next;
	public boolean visible;
	private float elapsed;
	public boolean active;
	protected int requestedX;
	protected int requestedY;
	protected int requestedWidth;
	protected int requestedHeight;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected int columnCount;
	protected int rowCount;
	protected boolean locked;
	protected Screen parent;
	/**
	 * Kept in insertion order. findWidget, removeWidget and findWidgetAt each return or act on the
	 * first match, so a later widget with the same id, or one overlapping an earlier widget, is
	 * not reached.
	 */
	private Vector widgets;
	private boolean widgetsChanged;
	public int headerHeight;

	static {
		LEFT_BUTTON_ID = 1;
		RIGHT_BUTTON_ID = 2;
		current = null;
		next = null;
	}

	public void onShow() {
	}

	/**
	 * Null is accepted and simply clears the current screen; a non-null screen is reset each time
	 * it becomes current.
	 */
	public static void setCurrent(Screen screen) {
		current = screen;
		if(screen != null) {
			current.onReset();
			// In this class the call adds zero and leaves elapsed unchanged.
			current.addElapsed(0.0F);
		}

	}

	public static Screen getCurrent() {
		return current;
	}

	public static void setNext(Screen screen) {
		next = screen;
	}

	public static Screen getNext() {
		return next;
	}

	public final void deactivate() {
		this.active = false;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final int visibleFlag() {
		return this.visible?1:0;
	}

	public final float getElapsed() {
		return this.elapsed;
	}

	public final boolean isActive() {
		return this.active;
	}

	protected final void addWidget(MenuItem widget) {
		this.widgets.addElement(widget);
	}

	protected final MenuItem findWidget(int id) {
		int size = this.widgets.size();

		for(int index = 0; index < size; ++index) {
			MenuItem widget;
			if((widget = (MenuItem)this.widgets.elementAt(index)).getId() == id) {
				return widget;
			}
		}

		return null;
	}

	/**
	 * Removes only the first widget with the id and reports whether one was found.
	 */
	protected final boolean removeWidget(int id) {
		int size = this.widgets.size();

		for(int index = 0; index < size; ++index) {
			MenuItem widget;
			if((widget = (MenuItem)this.widgets.elementAt(index)).getId() == id) {
				this.widgets.removeElementAt(index);
				return true;
			}
		}

		return false;
	}

	/**
	 * Removes every widget whose id is the given id or more. Walking from the end keeps indices
	 * still to be visited valid after each removal. Always returns true.
	 */
	protected final boolean removeWidgetsAbove(int id) {
		int size = this.widgets.size();

		for(int index = size - 1; index >= 0; --index) {
			MenuItem widget;
			if((widget = (MenuItem)this.widgets.elementAt(index)).getId() >= id) {
				this.widgets.removeElementAt(index);
			}
		}

		return true;
	}

	private MenuItem findWidgetAt(int px, int py) {
		int size = this.widgets.size();

		for(int index = 0; index < size; ++index) {
			MenuItem widget;
			if((widget = (MenuItem)this.widgets.elementAt(index)).contains(px, py)) {
				return widget;
			}
		}

		return null;
	}

	protected final void deselectAll() {
		int size = this.widgets.size();

		for(int index = 0; index < size; ++index) {
			((MenuItem)this.widgets.elementAt(index)).setSelected(false);
		}

	}

	protected final void unfocusAll() {
		int size = this.widgets.size();

		for(int index = 0; index < size; ++index) {
			((MenuItem)this.widgets.elementAt(index)).setFocused(false);
		}

	}

	public final void setParent(Screen parent) {
		this.parent = parent;
	}

	public final Screen getParent() {
		return this.parent;
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Each side is removed before it is re-added, so calling again replaces that side's button,
	 * and a null image leaves that side empty. For example, a 60 by 30 right image on a 240 by 320
	 * display goes to (180, 290).
	 */
	public void layoutButtons(Image2 leftImage, Image2 leftSelected, Image2 rightImage, Image2 rightSelected) {
		this.removeWidget(LEFT_BUTTON_ID);
		if(leftImage != null) {
			int buttonHeight = leftImage.getHeight();
			int buttonY = Display.height - buttonHeight;
			this.addWidget(new MenuItem(0, buttonY, leftImage, leftSelected, leftImage, LEFT_BUTTON_ID));
		}

		this.removeWidget(RIGHT_BUTTON_ID);
		if(rightImage != null) {
			int buttonWidth = rightImage.getWidth();
			int buttonHeight = rightImage.getHeight();
			int buttonX = Display.width - buttonWidth;
			int buttonY = Display.height - buttonHeight;
			this.addWidget(new MenuItem(buttonX, buttonY, rightImage, rightSelected, rightImage, RIGHT_BUTTON_ID));
		}

	}

	public abstract void drawBody();

	public abstract void drawBackground();

	public abstract void drawForeground();

	public void onHide() {
	}

	/**
	 * Clears the active flag and every widget's selected state; focus flags are left as they are.
	 */
	public void onReset() {
		this.active = false;
		this.deselectAll();
	}

	public final boolean pressLeftSoft() {
		MenuItem widget = this.findWidget(LEFT_BUTTON_ID);
		this.deselectAll();
		if(widget != null) {
			widget.setSelected(true);
			widget.setFocused(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean pressRightSoft() {
		MenuItem widget = this.findWidget(RIGHT_BUTTON_ID);
		this.deselectAll();
		if(widget != null) {
			widget.setSelected(true);
			widget.setFocused(true);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * By default the fire key highlights the left soft button, like the left soft key.
	 */
	public boolean pressFire() {
		return this.pressLeftSoft();
	}

	public boolean moveLeft() {
		return false;
	}

	public boolean moveRight() {
		return false;
	}

	public boolean moveUp() {
		return false;
	}

	public boolean moveDown() {
		return false;
	}

	public boolean accept() {
		return false;
	}

	public boolean cancel() {
		return false;
	}

	/**
	 * A press highlights and focuses the widget and is consumed. A release returns false here, so
	 * subclasses handle it after calling super. The id must exist in the list when pressed is
	 * true.
	 */
	public boolean selectById(int id, boolean pressed) {
		if(pressed) {
			MenuItem widget = this.findWidget(id);
			this.deselectAll();
			widget.setSelected(true);
			widget.setFocused(true);
			return true;
		} else {
			return false;
		}
	}

	public boolean releaseUp() {
		return false;
	}

	public boolean releaseDown() {
		return false;
	}

	public boolean previousPage() {
		return false;
	}

	public boolean nextPage() {
		return false;
	}

	/**
	 * Releasing fire defaults to accept.
	 */
	public boolean releaseFire() {
		return this.accept();
	}

	/**
	 * With key.enabled false, selection is cleared and keys map to accept, cancel and paging
	 * actions. With it true, the soft keys highlight their buttons and the other keys navigate.
	 */
	public boolean handleKey(ValueFlag key) {
		// The same key runs a different action depending on the flag: with it false, 4 and 6 turn
		// pages; with it true, they call moveLeft and moveRight, which in AchievementScreen2 only
		// highlight the arrows.
		if(!key.enabled) {
			this.deselectAll();
			if(key.value == Display.leftSoftKey) {
				return this.accept();
			} else if(key.value == Display.rightSoftKey) {
				return this.cancel();
			} else if(key.value == Canvas.KEY_NUM5) {
				return this.releaseFire();
			} else if(key.value == Canvas.KEY_NUM2) {
				return this.releaseUp();
			} else if(key.value == Canvas.KEY_NUM8) {
				return this.releaseDown();
			} else if(key.value == Canvas.KEY_NUM4) {
				return this.previousPage();
			} else if(key.value == Canvas.KEY_NUM6) {
				return this.nextPage();
			} else {
				return false;
			}
		} else if(key.value == Display.leftSoftKey) {
			return this.pressLeftSoft();
		} else if(key.value == Display.rightSoftKey) {
			return this.pressRightSoft();
		} else if(key.value == Canvas.KEY_NUM5) {
			return this.pressFire();
		} else if(key.value == Canvas.KEY_NUM4) {
			return this.moveLeft();
		} else if(key.value == Canvas.KEY_NUM6) {
			return this.moveRight();
		} else if(key.value == Canvas.KEY_NUM8) {
			return this.moveDown();
		} else if(key.value == Canvas.KEY_NUM2) {
			return this.moveUp();
		} else {
			return false;
		}
	}

	public boolean handlePointer(Event event) {
		// Types 1 and 2 take the press path below; any other type counts as a release, which acts
		// only on a widget under the pointer that a press already selected or focused.
		if(event.type != 1 && event.type != 2) {
			MenuItem widget;
			if((widget = this.findWidgetAt(event.x, event.y)) != null && (widget.isSelected() || widget.isFocused())) {
				this.deselectAll();
				int id;
				if((id = widget.getId()) == LEFT_BUTTON_ID) {
					return this.accept();
				}

				if(id == RIGHT_BUTTON_ID) {
					return this.cancel();
				}

				return this.selectById(id, false);
			}
		} else {
			MenuItem widget;
			if((widget = this.findWidgetAt(event.x, event.y)) != null) {
				// The pointer event is consumed even if selectById returns false.
				this.selectById(widget.getId(), true);
				return true;
			}
		}

		return false;
	}

	public final void render() {
		this.drawBackground();
		// Runs every frame, so the header band follows the current Display size and headerHeight.
		this.layoutScreen();
		this.drawBody();
		Screen screen = this;
		if(current == this) {
			// The current screen paints every widget, soft buttons included.
			Painter.setClip(0, 0, Display.width, Display.height);
			int size = screen.widgets.size();

			for(int index = 0; index < size; ++index) {
				((MenuItem)screen.widgets.elementAt(index)).paint();
			}
		} else {
			// soft buttons are only drawn for the current screen
			Painter.setClip(0, 0, Display.width, Display.height);
			int size = screen.widgets.size();

			for(int index = 0; index < size; ++index) {
				MenuItem widget;
				if((widget = (MenuItem)screen.widgets.elementAt(index)) != null && widget.getId() != LEFT_BUTTON_ID && widget.getId() != RIGHT_BUTTON_ID) {
					widget.paint();
				}
			}
		}

		this.drawForeground();
	}

	public void addElapsed(float delta) {
		this.elapsed += delta;
	}

	/**
	 * headerHeight must be set before layoutScreen, which reads it.
	 */
	public Screen() {
		this.visible = true;
		this.elapsed = 0.0F;
		this.active = false;
		this.parent = null;
		this.headerHeight = 160;
		this.widgets = new Vector();
		this.active = false;
		this.parent = null;
		this.layoutScreen();
	}

	/**
	 * The header band ends 40 units above the bottom edge. For example, Display.height 640 gives y =
	 * 440 and height 160.
	 */
	public void layoutScreen() {
		int bottom = Display.height;
		bottom -= 40;
		this.x = 0;
		this.y = bottom - this.headerHeight;
		this.width = Display.width;
		this.height = this.headerHeight;
	}
}
