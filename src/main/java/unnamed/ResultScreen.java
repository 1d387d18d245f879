package unnamed;

/**
 * End-of-level result screen. It computes stars, records the best score and unlocks the next level
 * and world.
 */
public final class ResultScreen extends Screen
{
  private Image2 windowImage;
  private Image2 backgroundImage;

  private int levelIndex;
  private int score;
  private int targetScore;
  private String titleText;
  private String scoreText;
  private Image2 starImage;
  private Image2 emptyStarImage;
  private int starCount;
  private boolean hasNextLevel;
  private boolean canContinue;

  /**
   * A negative levelIndex means a loss and selects the lost title. Stars and scores are computed
   * only when it is positive.
   */
  public ResultScreen(int levelIndex)
  {
    this.starImage = null;
    this.emptyStarImage = null;
    this.hasNextLevel = false;
    this.canContinue = true;
    this.levelIndex = -1;
    this.starCount = 0;
    onHide();
    GameWorld.showingResult = true;
    showBackground = false;
    this.windowImage = Images.load("/menu/b_txt_window.png");
    this.backgroundImage = Images.load("/menu/popup_bg.png");
    this.starImage = Images.load("/menu/img_star.png");
    this.emptyStarImage = Images.load("/menu/img_star_empty.png");
    this.canContinue = true;
    this.levelIndex = levelIndex;
    GameWorld.inGame = false;
    GameWorld.showingResult = true;

    int stars = 0;
    // oldStars is read before any change, so the saved stars can only go up.
    int oldStars = SaveData.levelStars[GameWorld.levelIndex];

    this.score = 0;
    this.targetScore = 0;

    if (this.levelIndex > 0)
    {
      // Each mode scores from its own counter. Thresholds are strict, so a score equal to the
      // two-star threshold earns one star.
      if (GameWorld.mode == 0 || GameWorld.mode == 4)
      {
        this.targetScore = GameWorld.oneStarScores[GameWorld.levelIndex];
        this.score = Stats.score;

        if (Stats.score > GameWorld.threeStarScores[GameWorld.levelIndex])
        {
          stars = 3;
        }
        else if (Stats.score > GameWorld.twoStarScores[GameWorld.levelIndex])
        {
          stars = 2;
        }
        else if (Stats.score > GameWorld.oneStarScores[GameWorld.levelIndex])
        {
          stars = 1;
        }

        if (Stats.score > SaveData.bestScores[GameWorld.levelIndex])
        {
          SaveData.bestScores[GameWorld.levelIndex] = Stats.score;
        }
      }
      else if (GameWorld.mode == 2)
      {
        this.targetScore = GameWorld.oneStarScores[GameWorld.levelIndex];
        this.score = Stats.modeTwoScore;

        if (Stats.modeTwoScore > GameWorld.threeStarScores[GameWorld.levelIndex])
        {
          stars = 3;
        }
        else if (Stats.modeTwoScore > GameWorld.twoStarScores[GameWorld.levelIndex])
        {
          stars = 2;
        }
        else if (Stats.modeTwoScore > GameWorld.oneStarScores[GameWorld.levelIndex])
        {
          stars = 1;
        }

        if (Stats.modeTwoScore > SaveData.bestScores[GameWorld.levelIndex])
        {
          SaveData.bestScores[GameWorld.levelIndex] = Stats.modeTwoScore;
        }
      }
      else if (GameWorld.mode == 3)
      {
        this.targetScore = GameWorld.oneStarScores[GameWorld.levelIndex];
        this.score = Stats.modeThreeScore;

        if (Stats.modeThreeScore > GameWorld.threeStarScores[GameWorld.levelIndex])
        {
          stars = 3;
        }
        else if (Stats.modeThreeScore > GameWorld.twoStarScores[GameWorld.levelIndex])
        {
          stars = 2;
        }
        else if (Stats.modeThreeScore > GameWorld.oneStarScores[GameWorld.levelIndex])
        {
          stars = 1;
        }

        if (Stats.modeThreeScore > SaveData.bestScores[GameWorld.levelIndex])
        {
          SaveData.bestScores[GameWorld.levelIndex] = Stats.modeThreeScore;
        }
      }
      else if (GameWorld.mode == 1)
      {
        this.targetScore = GameWorld.oneStarScores[GameWorld.levelIndex];
        this.score = Stats.modeOneScore;

        if (Stats.modeOneScore > GameWorld.threeStarScores[GameWorld.levelIndex])
        {
          stars = 3;
        }
        else if (Stats.modeOneScore > GameWorld.twoStarScores[GameWorld.levelIndex])
        {
          stars = 2;
        }
        else if (Stats.modeOneScore > GameWorld.oneStarScores[GameWorld.levelIndex])
        {
          stars = 1;
        }

        if (Stats.modeOneScore > SaveData.bestScores[GameWorld.levelIndex])
        {
          SaveData.bestScores[GameWorld.levelIndex] = Stats.modeOneScore;
        }
      }
    }

    // Used when levelIndex == -1, because this.score stays 0 when the scoring branch is skipped.
    int displayScore = GameWorld.mode == 2
                       ? Stats.modeTwoScore
                       : GameWorld.mode == 3
                       ? Stats.modeThreeScore
                       : GameWorld.mode == 1
                       ? Stats.modeOneScore
                       : Stats.score;

    this.scoreText = Display.texts.get(TextIds.language, "TID_USER_SCORE_SURVIVE")
                     + Display.font.format(" " + (levelIndex == -1 ? displayScore : this.score));

    // In mode 1, each star improvement adds score × stars to totalPoints. For example, 500 points
    // at 2 stars adds 1000.
    if (stars > oldStars)
    {
      SaveData.levelStars[GameWorld.levelIndex] = stars;
      if (GameWorld.mode == 1)
      {
        SaveData.totalPoints += Stats.modeOneScore * stars;
      }
    }
    SaveData.save();
    // A negative entry in levelStars means locked, and 0 means unlocked with no stars.
    if (levelIndex > 0 && SaveData.levelExists(GameWorld.levelIndex + 1)
        && SaveData.levelStars[GameWorld.levelIndex + 1] < 0)
    {
      SaveData.levelStars[GameWorld.levelIndex + 1] = 0;
    }

    if (levelIndex < 0)
    {
      this.titleText = Display.texts.get(TextIds.language, "TID_RESULT_LOST");
    }
    else
    {
      this.titleText = Display.texts.get(TextIds.language, "TID_RESULT_WIN");
    }

    // There are 45 levels, indexed 0 to 44. Winning the last one sets hasNextLevel, which back()
    // turns into EndGameScreen. Losing it disables continue.
    if (GameWorld.levelIndex + 1 >= 45)
    {
      if (levelIndex > 0)
      {
        this.hasNextLevel = true;
      }
      else
      {
        this.canContinue = false;
      }
    }
    else if (SaveData.levelStars[GameWorld.levelIndex + 1] < 0)
    {
      this.canContinue = false;
    }

    // The left button shows play when continuing is possible and retry otherwise. The right button
    // always returns to the menu.
    if (this.canContinue)
    {
      setButtons(Images.load("/menu/play.png"),
        Images.load("/menu/play_s.png"),
        Images.load("/menu/menu.png"),
        Images.load("/menu/menu_s.png"));
    }
    else
    {
      setButtons(Images.load("/menu/retry.png"),
        Images.load("/menu/retry_s.png"),
        Images.load("/menu/menu.png"),
        Images.load("/menu/menu_s.png"));
    }

    if (this.score > this.targetScore)
    {
      Achievements.unlock(0);

      // Nine levels per world. Finishing index 8 gives (8 + 1) / 9 = 1 and unlocks world index 1.
      // Index 44 gives 5, which is skipped.
      int worldNumber = (GameWorld.levelIndex + 1) / 9;

      if (worldNumber < 5)
      {
        SaveData.unlockWorld(worldNumber);
      }

      if (SaveData.levelExists(GameWorld.levelIndex + 1)
          && SaveData.levelStars[GameWorld.levelIndex + 1] < 0)
      {
        SaveData.levelStars[GameWorld.levelIndex + 1] = 0;
      }

      if (SaveData.allWorldsUnlocked())
      {
        Achievements.unlock(3);
      }
    }
    else
    {
      Achievements.unlock(1);
    }

    this.starCount = stars;

    if (this.starCount == 3)
    {
      Achievements.unlock(2);
    }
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
               Display.height / 2 + Display.font.getHeight(),
               3,
               0);

    // The title window sits above the background, clamped so its center is never higher than half
    // its own height.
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
    // The three stars are centered on the screen and spaced 1.5 star widths apart.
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
    Display.endGame();
    GameWorld.showingResult = false;
    GameWorld.inGame = false;
    // The level select screen receives levelIndex mod 9. For example, 13 gives 4.
    Screen2.open(new LevelSelectScreen(GameWorld.levelIndex % 9));
    this.active = true;
    return true;
  }

  public final boolean back()
  {
    // Left button behavior: retry the same level, advance to the next one, or show the end screen
    // after the last level.
    if (!this.canContinue)
    {
      GameWorld.reset();
      Screen2.show(new HelpScreen());
      Display.restartGame();
      Display.state = 4;
      GameWorld.inGame = true;
    }
    else if (!this.hasNextLevel)
    {
      // The world is taken before the increment. For example, levelIndex 8 gives world 1 and then
      // becomes 9.
      GameWorld.previousWorld = (GameWorld.levelIndex + 1) / 9;
      GameWorld.levelIndex++;
      Display.endGame();
      GameWorld.inGame = false;
      GameWorld.showingResult = false;
      Screen2.open(new LevelSelectScreen(GameWorld.levelIndex % 9));
      Screen2.getCurrent().setPrevious(null);
      this.active = true;
    }
    else
    {
      Display.endGame();
      GameWorld.inGame = false;
      GameWorld.showingResult = false;
      Screen2.open(new EndGameScreen());
      Screen2.getCurrent().setPrevious(this);
      this.active = true;
    }
    this.active = true;
    return true;
  }

  public final boolean handleBack()
  {
    return back();
  }
}
