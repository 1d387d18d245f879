/*
 * Shows one level of the current world as a popup and starts it. The level id picks the entry in
 * SaveData.levelStars, where a negative count means locked, and in GameState's mode and goal
 * tables. The constructor loads images, adds the arrow buttons with ids 100 and 101 and fixes the
 * layout rows, then updateLabels fills the label, goal lines, description and button set; nextPage
 * and previousPage wrap the index and call it again. drawBody re-checks the lock on every draw,
 * and accept opens a help screen once per mode or InfoScreen.
 */
package unnamed;

/**
 * Shows three stars for the level id
 * Shows unlock requirement if locked
 */
public final class LevelSelectScreen extends OverlayScreen {
	private int index;
	private Image2 starImage;
	private Image2 emptyStarImage;
	private Image2[] modeImages;
	private Image2 popupBackground;
	private Image2 lockedImage;
	private int modeY;
	private int modeBottom;
	private String levelLabel;
	private int scoreY3;
	private String scoreLine3;
	private int scoreY2;
	private String scoreLine2;
	private int scoreY1;
	private String scoreLine1;
	private TextScroller infoBox;
	private TextScroller unlockBox;

	/**
	 * Once loaded, the mode images are kept across resets; the lock, popup and star images are
	 * fetched again every time.
	 */
	public final void onReset() {
		super.onReset();
		if(modeImages == null) {
			modeImages = new Image2[6];
			modeImages[0] = ImageCache.getImage("/menu/b_mode1.png");
			modeImages[1] = ImageCache.getImage("/menu/b_mode2.png");
			modeImages[2] = ImageCache.getImage("/menu/b_mode3.png");
			modeImages[3] = ImageCache.getImage("/menu/b_mode4.png");
			modeImages[4] = ImageCache.getImage("/menu/b_mode5.png");
			modeImages[5] = ImageCache.getImage("/menu/b_mode0.png");
		}
		lockedImage = ImageCache.getImage("/menu/b_world_locked.png");
		popupBackground = ImageCache.getImage("/menu/popup_bg.png");
		starImage = ImageCache.getImage("/menu/img_star.png");
		emptyStarImage = ImageCache.getImage("/menu/img_star_empty.png");
		
	}

	/**
	 * levelInWorld is the level index 0-8 within GameState.world. Level ids are world * 9 + index.
	 */
	public LevelSelectScreen(int levelInWorld) {
		index = 0;
		starImage = null;
		emptyStarImage = null;
		modeImages = null;
		popupBackground = null;
		lockedImage = null;
		infoBox = null;
		unlockBox = null;
		index = levelInWorld;
		locked = true;
		visible = false;
		layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
		modeImages = new Image2[6];
		modeImages[0] = ImageCache.getImage("/menu/b_mode1.png");
		modeImages[1] = ImageCache.getImage("/menu/b_mode2.png");
		modeImages[2] = ImageCache.getImage("/menu/b_mode3.png");
		modeImages[3] = ImageCache.getImage("/menu/b_mode4.png");
		modeImages[4] = ImageCache.getImage("/menu/b_mode5.png");
		modeImages[5] = ImageCache.getImage("/menu/b_mode0.png");
		lockedImage = ImageCache.getImage("/menu/b_world_locked.png");
		popupBackground = ImageCache.getImage("/menu/popup_bg.png");
		starImage = ImageCache.getImage("/menu/img_star.png");
		emptyStarImage = ImageCache.getImage("/menu/img_star_empty.png");
		// Both arrows have their top one arrow height above the screen centre; the left sits a
		// tenth of its width from the edge and the right mirrors it using the left arrow's width,
		// e.g. display 240 and arrow 40 give x 4 and 240 - 4 - 40 = 196.
		int y = Display.height / 2 - MenuImages.arrowLeft.getHeight();
		int leftArrowX = MenuImages.arrowLeft.getWidth() / 10;
		int rightArrowX = (Display.width - MenuImages.arrowLeft.getWidth() / 10) - MenuImages.arrowLeft.getWidth();
		MenuButton rightButton = new MenuButton(rightArrowX, y, MenuImages.arrowRight, MenuImages.arrowRightSelected, 101);
		rightButton.setOwner(this);
		rightButton.setAmplitude(1.0F);
		addWidget(rightButton);
		MenuButton leftButton = new MenuButton(leftArrowX, y, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100);
		leftButton.setOwner(this);
		leftButton.setAmplitude(-1F);
		addWidget(leftButton);
		// The mode image sits 12 px below the popup's top, clamped to 0 when the popup is taller
		// than the screen.
		modeY = (Display.height / 2 - popupBackground.getHeight() / 2) + 12;
		if(modeY < 0)
			modeY = 0;
		modeBottom = modeY + modeImages[0].getHeight();
		// The info box is 70% of the width, centred, and runs from the popup's top down to a
		// quarter of its height below the centre; e.g. width 240 gives 168 px at x 36.
		int boxWidth = 7 * Display.width / 10;
		int boxX = (Display.width - boxWidth) / 2;
		int boxTop = Display.height / 2 - popupBackground.getHeight() / 2;
		int boxBottom = Display.height / 2 + popupBackground.getHeight() / 4;
		infoBox = new TextScroller(false, boxX, boxTop, boxWidth, boxBottom - boxTop);
		// Goal rows stack upward: row 1 is three line heights above the popup's bottom and rows 2
		// and 3 each one star height higher, so the three-star goal ends on top.
		scoreY1 = Display.height / 2 + popupBackground.getHeight() / 2 - 3 * Display.font.getLineHeight();
		scoreY2 = scoreY1 - starImage.getHeight();
		scoreY3 = scoreY2 - starImage.getHeight();
		updateLabels();
	}

	/**
	 * Rebuilds everything that depends on index, e.g. world 1 and index 4 give id 13 and the label
	 * "2 - 5". A locked level gets no OK button and an empty description.
	 */
	private void updateLabels() {
		boolean unlocked = false;
		int id = GameState.world * 9 + index;
		levelLabel = Display.font.remapString(GameState.world + 1 + " - " + (index + 1));
		if(SaveData.levelStars[id] >= 0)
			unlocked = true;
		if(unlocked) {
			layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
			String unitText =  Display.texts.get(OptionsMenu.languageIndex, GameState.modeUnitIds[GameState.levelModes[id]]);
			String description = Display.texts.get(OptionsMenu.languageIndex, GameState.modeDescriptionIds[GameState.levelModes[id]]);
			// Each line is the remapped "> goal " plus the mode's unit text, taken by id from the
			// matching goal table.
			scoreLine3 = Display.font.remapString(new StringBuffer("> ").append(GameState.threeStarGoals[id]).append(" ").toString()) + unitText;
			scoreLine2 = Display.font.remapString(new StringBuffer("> ").append(GameState.twoStarGoals[id]).append(" ").toString()) + unitText;
			scoreLine1 = Display.font.remapString(new StringBuffer("> ").append(GameState.oneStarGoals[id]).append(" ").toString()) + unitText;
			infoBox.setText(description);
		} else {
			layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
			infoBox.setText("");
		}
	}

	public final void onHide() { }
	
	public final void drawBody() {
		Painter.drawImage(popupBackground, Display.width / 2, Display.height / 2, 3);
		int id = GameState.world * 9 + index;
		boolean unlocked = false;
		if(SaveData.levelStars[id] >= 0)
			unlocked = true;
		int modeIndex = GameState.levelModes[id];
		// Locked levels show the last mode image, b_mode0, instead of their own mode.
		if(!unlocked)
			modeIndex = 5;
		Painter.drawImage(modeImages[modeIndex], Display.width / 2, modeY, 17);
		if(!unlocked) {
			Painter.drawImage(lockedImage, Display.width / 2, Display.height / 2 - 2 * Display.font.getLineHeight(), 3);
			// A new scroller is built on every draw, three quarters of the popup wide, centred and
			// three lines tall.
			unlockBox = new TextScroller(false, Display.width / 2 - 3 * popupBackground.getWidth() / 8, (Display.height / 2 + lockedImage.getHeight() / 2) - 2 * Display.font.getLineHeight(), 3 * popupBackground.getWidth() / 4, 3 * Display.font.getLineHeight());
			String requirement = new String(Display.texts.get(OptionsMenu.languageIndex, "TID_UNLOCK_REQUIREMENT"));
			// The number after the world is index, not index + 1, which is the display number of
			// the level before this one: the level labelled "1 - 4" shows "1 - 3".
			unlockBox.setText(requirement + '\377' + Display.font.remapString(" " + (GameState.world + 1) + " - " + index));
			unlockBox.draw();
		} else {
			// The three stars are spaced half a star width apart around the centre, e.g. display
			// 240 and star 20 give x 80, 110 and 140; a filled star is drawn over an empty one for
			// each star earned.
			int gap = starImage.getWidth() / 2;
			int centerStarX = Display.width / 2 - starImage.getWidth() / 2;
			int centerStarRight = Display.width / 2 + starImage.getWidth() / 2;
			int leftStarX = centerStarX - gap - starImage.getWidth();
			int rightStarX = centerStarRight + gap;
			Painter.drawImage(emptyStarImage, leftStarX, modeBottom, 20);
			Painter.drawImage(emptyStarImage, centerStarX, modeBottom, 20);
			Painter.drawImage(emptyStarImage, rightStarX, modeBottom, 20);
			if(SaveData.levelStars[id] > 0)
				Painter.drawImage(starImage, leftStarX, modeBottom, 20);
			if(SaveData.levelStars[id] > 1)
				Painter.drawImage(starImage, centerStarX, modeBottom, 20);
			if(SaveData.levelStars[id] > 2)
				Painter.drawImage(starImage, rightStarX, modeBottom, 20);
			// The legend beside the goal rows draws one star at row 1, two at row 2 half a star
			// height either side, and three at row 3 a full star height apart.
			Painter.drawImage(starImage, Display.width / 4 - starImage.getHeight(), scoreY1, 3);
			Painter.drawImage(starImage, Display.width / 4 - starImage.getHeight() - starImage.getHeight() / 2, scoreY2, 3);
			Painter.drawImage(starImage, Display.width / 4 - starImage.getHeight() + starImage.getHeight() / 2, scoreY2, 3);
			Painter.drawImage(starImage, Display.width / 4 - starImage.getHeight(), scoreY3, 3);
			Painter.drawImage(starImage, Display.width / 4 - starImage.getHeight() - starImage.getHeight(), scoreY3, 3);
			Painter.drawImage(starImage, Display.width / 4 - starImage.getHeight() + starImage.getHeight(), scoreY3, 3);
			TextUtil.drawString(scoreLine1, Display.width / 2 - starImage.getHeight() - starImage.getWidth(), scoreY1, 6, 0);
			TextUtil.drawString(scoreLine2, Display.width / 2 - starImage.getHeight() - starImage.getWidth(), scoreY2, 6, 0);
			TextUtil.drawString(scoreLine3, Display.width / 2 - starImage.getHeight() - starImage.getWidth(), scoreY3, 6, 0);
		}
		infoBox.draw();
		TextUtil.drawString(levelLabel, Display.width / 2, Display.height / 2 + popupBackground.getHeight() / 2 - 2 * Display.font.getLineHeight(), 3, 0);
	}

	/**
	 * With a parent set it returns after only setting active; without one it first queues
	 * WorldSelectScreen2.
	 */
	public final boolean cancel() {
		if(parent != null) {
			active = true;
			return true;
		}
		Screen.setNext(new WorldSelectScreen2());
		active = true;
		return true;
	}

	public final boolean accept() {
		int id = GameState.world * 9 + index;
		boolean unlocked = SaveData.levelStars[id] >= 0;
		// A locked level returns true without changing any state.
		if(!unlocked) {
			return true;
		}
		GameState.level = GameState.world * 9 + index;
		GameState.phase = 1;
		GameState.goalType = GameState.levelModes[GameState.level];
		Display.sound.stop();

		// Each mode 0-4 shows its help screen only while its SaveData flag is set; the flag is
		// cleared here and stored by the save below, so that help appears once. Other modes, or
		// help already seen, go straight to InfoScreen; either way this screen becomes the new
		// screen's parent.
		if(GameState.goalType == 0 && SaveData.showHelpMode0) {
			Screen.setNext(new HelpModesScreen(0));
			Screen.getNext().setParent(this);
			SaveData.showHelpMode0 = false;
		} else if(GameState.goalType == 1 && SaveData.showHelpMode1) {
			Screen.setNext(new HelpModesScreen(1));
			Screen.getNext().setParent(this);
			SaveData.showHelpMode1 = false;
		} else if(GameState.goalType == 2 && SaveData.showHelpMode2) {
			Screen.setNext(new HelpModesScreen(2));
			Screen.getNext().setParent(this);
			SaveData.showHelpMode2 = false;
		} else if(GameState.goalType == 3 && SaveData.showHelpMode3) {
			Screen.setNext(new HelpModesScreen(3));
			Screen.getNext().setParent(this);
			SaveData.showHelpMode3 = false;
		} else if(GameState.goalType == 4 && SaveData.showHelpMode4) {
			Screen.setNext(new HelpModesScreen(4));
			Screen.getNext().setParent(this);
			SaveData.showHelpMode4 = false;
		} else {
			Screen.setNext(new InfoScreen());
			Screen.getNext().setParent(this);
		}
		SaveData.save();
		active = true;
		return true;
	}

	/**
	 * Left and right only highlight the arrow buttons; they don't change the level.
	 */
	public final boolean moveLeft() {
		MenuItem w = findWidget(100);
		if(w != null) {
			w.setSelected(true);
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean moveRight() {
		MenuItem w = findWidget(101);
		if(w != null) {
			w.setSelected(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean nextPage() {
		// Wraps from 8 back to 0; previousPage wraps 0 to 8.
		index++;
		if(index >= 9)
			index = 0;
		updateLabels();
		return true;
	}

	public final boolean previousPage() {
		index--;
		if(index < 0)
			index = 8;
		updateLabels();
		return true;
	}

	public final boolean releaseFire() {
		return accept();
	}

	/**
	 * Arrow ids change the level only when pressed is false. Other ids return false.
	 */
	public final boolean selectById(int id, boolean pressed) {
		// The superclass gets the first chance; on any release deselectAll runs before the arrow
		// ids are checked.
		if(super.selectById(id, pressed)) {
			return true;
		}
		if(!pressed) {
			deselectAll();
			if(id == 100)
				return previousPage();
			if(id == 101)
				return nextPage();
		}
		return false;
	}
}
