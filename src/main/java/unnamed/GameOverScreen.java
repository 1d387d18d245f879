/*
 * Does all its bookkeeping once, in the constructor: it builds the title and score strings,
 * records a new best survival score for the current world, unlocks the time-based achievements and
 * saves both stores before anything is drawn. drawBackground then lays out the popup, the optional
 * record line, the score and the title window. cancel resets gameplay and queues
 * WorldSelectScreen, while accept, also reached through releaseFire, resets GameState and restarts
 * the level under a new StarGoalBar with Display.state set to 4.
 */
package unnamed;

/**
 * Screen displayed on game over. Indicates a high-score if new record was set
 */
public final class GameOverScreen extends OverlayScreen {
	private Image2 titleWindow;
	private Image2 popupBackground;
	private String title;
	private String scoreText;
	private boolean newHighScore;

	public GameOverScreen() {
		onHide();
		title = Display.texts.get(OptionsMenu.languageIndex, "TID_RESULTS");
		scoreText = Display.texts.get(OptionsMenu.languageIndex, "TID_USER_SCORE_SURVIVE") + Display.font.remapString(new StringBuffer(" ").append(GameStats.score).toString());
		GameState.resultsShown = true;
		showLogo = false;
		layoutButtons(ImageCache.getImage("/menu/retry.png"), ImageCache.getImage("/menu/retry_s.png"), ImageCache.getImage("/menu/menu.png"), ImageCache.getImage("/menu/menu_s.png"));
		titleWindow = ImageCache.getImage("/menu/b_txt_window.png");
		popupBackground = ImageCache.getImage("/menu/popup_bg.png");
		// The comparison is strict, so matching the stored best is not a record: best 500 and
		// score 500 leave newHighScore false and the stored value untouched.
		if(SaveData.bestSurvivalScores[GameState.world] < GameStats.score) {
			SaveData.bestSurvivalScores[GameState.world] = GameStats.score;
			newHighScore = true;
		}
		// Achievement 4 unlocks on every game over. Achievements 5-9 need timePlayed/1000 of 60, 120,
		// 300, 600 and 1200, e.g. 130000 ms played unlocks 5 and 6.
		AchievementStore.unlock(4);
		if(GameStats.timePlayed / 1000 >= 60)
			AchievementStore.unlock(5);
		if(GameStats.timePlayed / 1000 >= 120)
			AchievementStore.unlock(6);
		if(GameStats.timePlayed / 1000 >= 300)
			AchievementStore.unlock(7);
		if(GameStats.timePlayed / 1000 >= 600)
			AchievementStore.unlock(8);
		if(GameStats.timePlayed / 1000 >= 1200)
			AchievementStore.unlock(9);
		SaveData.save();
		AchievementStore.save();
	}

	public final void addElapsed(float time) {
		super.addElapsed(time);
	}
	
	public final void drawBackground() {
		Painter.drawImage(popupBackground, Display.width / 2, Display.height / 2, 3);
		if(newHighScore)
			TextUtil.drawString(Display.texts.get(OptionsMenu.languageIndex, "TID_NEW_HIGH_SCORE"), Display.width / 2, Display.height / 2 - Display.font.getLineHeight(), 3, 0);
		TextUtil.drawString(scoreText, Display.width / 2, Display.height / 2, 3, 0);
		// The title window sits just above the popup; on short screens that would pass the top
		// edge, so its centre is clamped to half its height, e.g. display 320, popup 300 and
		// window 40 give 160 - 150 - 40 = -30, clamped to 20.
		int titleY = Display.height / 2 - popupBackground.getHeight() / 2 - titleWindow.getHeight();
		int minTitleY = titleWindow.getHeight() / 2;
		if(titleY < minTitleY)
			titleY = minTitleY;
		Painter.drawImage(titleWindow, Display.width / 2, titleY, 3);
		TextUtil.drawString(title, Display.width / 2, titleY, 3, 0);
	}

	public final boolean cancel() {
		Display.resetGameplay();
		GameState.resultsShown = false;
		GameState.playing = false;
		Screen.setNext(new WorldSelectScreen());
		active = true;
		return true;
	}

	public final boolean accept() {
		GameState.reset();
		Screen.setCurrent(new StarGoalBar());
		Display.restartLevel();
		Display.state = 4;
		GameState.playing = true;
		active = true;
		return true;
	}

	public final boolean releaseFire() {
		return accept();
	}

}
