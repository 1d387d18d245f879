/*
 * End-of-level results popup whose constructor does all the bookkeeping once. It picks the
 * statistic matching GameState.goalType (score, hits, coins or kills) and grades it against the
 * level's one-, two- and three-star goals. It then records best score, stars, cash, level and
 * world unlocks, and achievements, and saves SaveData and AchievementStore. It also chooses play
 * or retry buttons depending on whether the next level is open. drawBackground renders the stored
 * title, score line and stars; accept retries, advances or ends the game, and cancel returns to
 * level selection.
 */
package unnamed;

public final class ResultScreen extends OverlayScreen
{
  private Image2 windowImage;
  private Image2 backgroundImage;

  private int outcome;
  private int score;
  private int targetScore;
  private String titleText;
  private String scoreText;
  private Image2 starImage;
  private Image2 emptyStarImage;
  private int starCount;
  private boolean hasNextLevel;
  /**
   * False when the next level cannot be played; the buttons then show retry, and accept restarts
   * the current level.
   */
  private boolean canContinue;

  /**
   * A negative outcome means a loss and selects the lost title. Stars and scores are computed
   * only when it is positive.
   */
  public ResultScreen(int outcome)
  {
    this.starImage = null;
    this.emptyStarImage = null;
    this.hasNextLevel = false;
    this.canContinue = true;
    this.outcome = -1;
    this.starCount = 0;
    onHide();
    GameState.resultsShown = true;
    showLogo = false;
    this.windowImage = ImageCache.getImage("/menu/b_txt_window.png");
    this.backgroundImage = ImageCache.getImage("/menu/popup_bg.png");
    this.starImage = ImageCache.getImage("/menu/img_star.png");
    this.emptyStarImage = ImageCache.getImage("/menu/img_star_empty.png");
    this.canContinue = true;
    this.outcome = outcome;
    GameState.playing = false;
    GameState.resultsShown = true;

    int stars = 0;
    // Stars stored before this result; a new grade is written only if it is higher.
    int oldStars = SaveData.levelStars[GameState.level];

    this.score = 0;
    this.targetScore = 0;

    // Goal types 0 and 4 share the score statistic. Any other goal type, such as 5, leaves stars,
    // score and target at 0.
    if (this.outcome > 0)
    {
      if (GameState.goalType == 0 || GameState.goalType == 4)
      {
        this.targetScore = GameState.oneStarGoals[GameState.level];
        this.score = GameStats.score;

        // Comparisons are strict, so reaching a goal exactly does not earn that star. With goals
        // 100, 200 and 300, a score of 200 earns 1 star.
        if (GameStats.score > GameState.threeStarGoals[GameState.level])
        {
          stars = 3;
        }
        else if (GameStats.score > GameState.twoStarGoals[GameState.level])
        {
          stars = 2;
        }
        else if (GameStats.score > GameState.oneStarGoals[GameState.level])
        {
          stars = 1;
        }

        if (GameStats.score > SaveData.bestScores[GameState.level])
        {
          SaveData.bestScores[GameState.level] = GameStats.score;
        }
      }
      else if (GameState.goalType == 2)
      {
        this.targetScore = GameState.oneStarGoals[GameState.level];
        this.score = GameStats.hits;

        if (GameStats.hits > GameState.threeStarGoals[GameState.level])
        {
          stars = 3;
        }
        else if (GameStats.hits > GameState.twoStarGoals[GameState.level])
        {
          stars = 2;
        }
        else if (GameStats.hits > GameState.oneStarGoals[GameState.level])
        {
          stars = 1;
        }

        if (GameStats.hits > SaveData.bestScores[GameState.level])
        {
          SaveData.bestScores[GameState.level] = GameStats.hits;
        }
      }
      else if (GameState.goalType == 3)
      {
        this.targetScore = GameState.oneStarGoals[GameState.level];
        this.score = GameStats.coins;

        if (GameStats.coins > GameState.threeStarGoals[GameState.level])
        {
          stars = 3;
        }
        else if (GameStats.coins > GameState.twoStarGoals[GameState.level])
        {
          stars = 2;
        }
        else if (GameStats.coins > GameState.oneStarGoals[GameState.level])
        {
          stars = 1;
        }

        if (GameStats.coins > SaveData.bestScores[GameState.level])
        {
          SaveData.bestScores[GameState.level] = GameStats.coins;
        }
      }
      else if (GameState.goalType == 1)
      {
        this.targetScore = GameState.oneStarGoals[GameState.level];
        this.score = GameStats.kills;

        if (GameStats.kills > GameState.threeStarGoals[GameState.level])
        {
          stars = 3;
        }
        else if (GameStats.kills > GameState.twoStarGoals[GameState.level])
        {
          stars = 2;
        }
        else if (GameStats.kills > GameState.oneStarGoals[GameState.level])
        {
          stars = 1;
        }

        if (GameStats.kills > SaveData.bestScores[GameState.level])
        {
          SaveData.bestScores[GameState.level] = GameStats.kills;
        }
      }
    }

    // Used when outcome == -1, because this.score stays 0 when the scoring branch is skipped.
    int displayScore = GameState.goalType == 2
                       ? GameStats.hits
                       : GameState.goalType == 3
                       ? GameStats.coins
                       : GameState.goalType == 1
                       ? GameStats.kills
                       : GameStats.score;

    this.scoreText = Display.texts.get(OptionsMenu.languageIndex, "TID_USER_SCORE_SURVIVE")
                     + Display.font.remapString(" " + (outcome == -1 ? displayScore : this.score));

    // In mode 1, each star improvement adds score × stars to cash. For example, 500 points
    // at 2 stars adds 1000.
    if (stars > oldStars)
    {
      SaveData.levelStars[GameState.level] = stars;
      if (GameState.goalType == 1)
      {
        // Cash uses the new star count, not the gain over oldStars. Going from 1 to 2 stars with
        // 50 kills adds 100.
        SaveData.cash += GameStats.kills * stars;
      }
    }
    // A negative star value marks a locked level; a win opens the next level by raising it to 0.
    if (outcome > 0 && SaveData.levelExists(GameState.level + 1)
        && SaveData.levelStars[GameState.level + 1] < 0)
    {
      SaveData.levelStars[GameState.level + 1] = 0;
    }

    if (outcome < 0)
    {
      this.titleText = Display.texts.get(OptionsMenu.languageIndex, "TID_RESULT_LOST");
    }
    else
    {
      this.titleText = Display.texts.get(OptionsMenu.languageIndex, "TID_RESULT_WIN");
    }

    // There are 45 levels, indexed 0 to 44. Winning the last one sets hasNextLevel, which accept()
    // turns into EndGameScreen. Losing it disables continue.
    if (GameState.level + 1 >= 45)
    {
      if (outcome > 0)
      {
        this.hasNextLevel = true;
      }
      else
      {
        this.canContinue = false;
      }
    }
    else if (SaveData.levelStars[GameState.level + 1] < 0)
    {
      this.canContinue = false;
    }

    if (this.canContinue)
    {
      layoutButtons(ImageCache.getImage("/menu/play.png"),
        ImageCache.getImage("/menu/play_s.png"),
        ImageCache.getImage("/menu/menu.png"),
        ImageCache.getImage("/menu/menu_s.png"));
    }
    else
    {
      layoutButtons(ImageCache.getImage("/menu/retry.png"),
        ImageCache.getImage("/menu/retry_s.png"),
        ImageCache.getImage("/menu/menu.png"),
        ImageCache.getImage("/menu/menu_s.png"));
    }

    // Uses the one-star target as the bar. On a loss both values stay 0, so achievement 1 is
    // unlocked instead.
    if (this.score > this.targetScore)
    {
      AchievementStore.unlock(0);

      // The world index comes from the next level. Level 8 gives 9 / 9 = 1, unlocking the second
      // world; level 44 gives 5, which the check skips.
      int worldNumber = (GameState.level + 1) / 9;

      if (worldNumber < 5)
      {
        SaveData.unlockWorld(worldNumber);
      }

      if (SaveData.levelExists(GameState.level + 1)
          && SaveData.levelStars[GameState.level + 1] < 0)
      {
        SaveData.levelStars[GameState.level + 1] = 0;
      }

      if (SaveData.allWorldsUnlocked())
      {
        AchievementStore.unlock(3);
      }
    }
    else
    {
      AchievementStore.unlock(1);
    }

    this.starCount = stars;

    if (this.starCount == 3)
    {
      AchievementStore.unlock(2);
    }
    // Saving after every update persists the stars, best score, cash, unlocks and achievements
    // from this result.
    SaveData.save();
    AchievementStore.save();
  }

  public final void addElapsed(float dt)
  {
    super.addElapsed(dt);
  }

  public final void drawBackground()
  {
    Painter.drawImage(this.backgroundImage,
              Display.width / 2,
              Display.height / 2,
              3);
    TextUtil.drawString(this.scoreText,
               Display.width / 2,
               Display.height / 2 + Display.font.getLineHeight(),
               3,
               0);

    // The title window sits just above the popup background, but its center is clamped to at least
    // half its own height. With height 320, background 200 and window 60, the result is 160 - 100
    // - 60 = 0, raised to 30.
    int dialogY = Display.height / 2 - this.backgroundImage.getHeight() / 2 - this.windowImage.getHeight();

    if (dialogY < this.windowImage.getHeight() / 2)
    {
      dialogY = this.windowImage.getHeight() / 2;
    }

    Painter.drawImage(this.windowImage,
              Display.width / 2,
              dialogY,
              3);
    TextUtil.drawString(this.titleText,
               Display.width / 2,
               dialogY,
               3,
               0);

    int starY = Display.height / 2 - this.backgroundImage.getHeight() / 4;
    // Star centers are 1.5 star widths apart. Empty stars are drawn first, and filled ones are
    // drawn over them from left to right up to starCount.
    int leftStar = Display.width / 2 - (3 * this.starImage.getWidth()) / 2;
    int centerStar = Display.width / 2;
    int rightStar = Display.width / 2 + (3 * this.starImage.getWidth()) / 2;

    Painter.drawImage(this.emptyStarImage, leftStar, starY, 3);
    Painter.drawImage(this.emptyStarImage, centerStar, starY, 3);
    Painter.drawImage(this.emptyStarImage, rightStar, starY, 3);

    if (this.starCount > 0)
    {
      Painter.drawImage(this.starImage, leftStar, starY, 3);
    }

    if (this.starCount > 1)
    {
      Painter.drawImage(this.starImage, centerStar, starY, 3);
    }

    if (this.starCount > 2)
    {
      Painter.drawImage(this.starImage, rightStar, starY, 3);
    }
  }

  public final boolean cancel()
  {
    Display.resetGameplay();
    GameState.resultsShown = false;
    GameState.playing = false;
    // The level select screen receives the level mod 9. For example, 13 gives 4.
    Screen.setNext(new LevelSelectScreen(GameState.level % 9));
    this.active = true;
    return true;
  }

  public final boolean accept()
  {
    // When the next level is unavailable, the same level restarts at once in play with
    // Display.state 4.
    if (!this.canContinue)
    {
      GameState.reset();
      Screen.setCurrent(new StarGoalBar());
      Display.restartLevel();
      Display.state = 4;
      GameState.playing = true;
    }
    else if (!this.hasNextLevel)
    {
      // The world is taken before the increment. For example, level 8 gives world 1 and then
      // becomes 9.
      GameState.world = (GameState.level + 1) / 9;
      GameState.level++;
      Display.resetGameplay();
      GameState.playing = false;
      GameState.resultsShown = false;
      // Selection opens on the new level's slot within its world.
      Screen.setNext(new LevelSelectScreen(GameState.level % 9));
      Screen.getNext().setParent(null);
      this.active = true;
    }
    else
    {
      Display.resetGameplay();
      GameState.playing = false;
      GameState.resultsShown = false;
      Screen.setNext(new EndGameScreen());
      // EndGameScreen gets this screen as parent, while the level select after a normal win gets
      // none.
      Screen.getNext().setParent(this);
      this.active = true;
    }
    this.active = true;
    return true;
  }

  public final boolean releaseFire()
  {
    // Releasing fire acts exactly as accept.
    return accept();
  }
}
