/*
 * Models the thief's horizontal position, clamped between 120 and 377.6, together with its sprites
 * and timer fields. setPosition moves the thief and sets cooldown to 100 whenever the clamped
 * position changes. isOverlapping and isInCatchRange test a player x against distance bands that
 * depend on the hard-mode setting and on whether state is 0. loadImages must run before drawing,
 * since the sprite arrays stay null until then. It also sets state and bagOffset and calls reset.
 */
package unnamed;

public final class Thief {
    
    /**
     * setPosition clamps this to 120..377.6, and reset puts it at 240.
     */
    public float posX;
    
    /**
     * Position before the last setPosition call, compared with the new one to detect movement.
     */
    private float prevX;
    
    
    /**
     * 0 selects the nearer distance bands in both range checks; any other value moves both bounds
     * of each band out by 15.36.
     */
    public int state;
    
    public float bagOffset;
    
    public int walkTime;
    
    public int walkFrame;
    
    /**
     * Set to 100 whenever setPosition actually moves the thief; reset clears it.
     */
    public int cooldown;
    
    public boolean dead;
    
    /**
     * The first index is the side: 0 holds the thief_L frames and 1 the thief_R frames, 17 walk
     * frames per side.
     */
    protected Image2[][] walkFrames = null;
    protected Image2[][] deadFrames;
    protected Image2[] bagImages;
    protected Image2 shieldImage = null;
    protected Image2 magnetImage;
    /**
     * The constructor loads nothing, so every sprite field stays null until loadImages runs.
     */
    public Thief() {
        this.deadFrames = null;
        this.bagImages = null;
    }
    public final void loadImages() {
        this.walkFrames = new Image2[2][17];
        this.walkFrames[0][0]  = ImageCache.getImageAlt("/gameplay/thief_L_1.png");
        this.walkFrames[0][1]  = ImageCache.getImageAlt("/gameplay/thief_L_2.png");
        this.walkFrames[0][2]  = ImageCache.getImageAlt("/gameplay/thief_L_3.png");
        this.walkFrames[0][3]  = ImageCache.getImageAlt("/gameplay/thief_L_4.png");
        this.walkFrames[0][4]  = ImageCache.getImageAlt("/gameplay/thief_L_5.png");
        this.walkFrames[0][5]  = ImageCache.getImageAlt("/gameplay/thief_L_6.png");
        this.walkFrames[0][6]  = ImageCache.getImageAlt("/gameplay/thief_L_7.png");
        this.walkFrames[0][7]  = ImageCache.getImageAlt("/gameplay/thief_L_8.png");
        this.walkFrames[0][8]  = ImageCache.getImageAlt("/gameplay/thief_L_9.png");
        this.walkFrames[0][9]  = ImageCache.getImageAlt("/gameplay/thief_L_10.png");
        this.walkFrames[0][10] = ImageCache.getImageAlt("/gameplay/thief_L_11.png");
        this.walkFrames[0][11] = ImageCache.getImageAlt("/gameplay/thief_L_12.png");
        this.walkFrames[0][12] = ImageCache.getImageAlt("/gameplay/thief_L_13.png");
        this.walkFrames[0][13] = ImageCache.getImageAlt("/gameplay/thief_L_14.png");
        this.walkFrames[0][14] = ImageCache.getImageAlt("/gameplay/thief_L_15.png");
        this.walkFrames[0][15] = ImageCache.getImageAlt("/gameplay/thief_L_16.png");
        this.walkFrames[0][16] = ImageCache.getImageAlt("/gameplay/thief_L_17.png");
        this.walkFrames[1][0]  = ImageCache.getImageAlt("/gameplay/thief_R_1.png");
        this.walkFrames[1][1]  = ImageCache.getImageAlt("/gameplay/thief_R_2.png");
        this.walkFrames[1][2]  = ImageCache.getImageAlt("/gameplay/thief_R_3.png");
        this.walkFrames[1][3]  = ImageCache.getImageAlt("/gameplay/thief_R_4.png");
        this.walkFrames[1][4]  = ImageCache.getImageAlt("/gameplay/thief_R_5.png");
        this.walkFrames[1][5]  = ImageCache.getImageAlt("/gameplay/thief_R_6.png");
        this.walkFrames[1][6]  = ImageCache.getImageAlt("/gameplay/thief_R_7.png");
        this.walkFrames[1][7]  = ImageCache.getImageAlt("/gameplay/thief_R_8.png");
        this.walkFrames[1][8]  = ImageCache.getImageAlt("/gameplay/thief_R_9.png");
        this.walkFrames[1][9]  = ImageCache.getImageAlt("/gameplay/thief_R_10.png");
        this.walkFrames[1][10] = ImageCache.getImageAlt("/gameplay/thief_R_11.png");
        this.walkFrames[1][11] = ImageCache.getImageAlt("/gameplay/thief_R_12.png");
        this.walkFrames[1][12] = ImageCache.getImageAlt("/gameplay/thief_R_13.png");
        this.walkFrames[1][13] = ImageCache.getImageAlt("/gameplay/thief_R_14.png");
        this.walkFrames[1][14] = ImageCache.getImageAlt("/gameplay/thief_R_15.png");
        this.walkFrames[1][15] = ImageCache.getImageAlt("/gameplay/thief_R_16.png");
        this.walkFrames[1][16] = ImageCache.getImageAlt("/gameplay/thief_R_17.png");
        // Each side fills all 8 slots with the same dead sprite, so any frame index 0..7 draws
        // that one image.
        this.deadFrames = new Image2[2][8];
        this.deadFrames[0][0] = ImageCache.getImageAlt("/gameplay/thief_L_Dead_1.png");
        this.deadFrames[0][1] = ImageCache.getImageAlt("/gameplay/thief_L_Dead_1.png");
        this.deadFrames[0][2] = ImageCache.getImageAlt("/gameplay/thief_L_Dead_1.png");
        this.deadFrames[0][3] = ImageCache.getImageAlt("/gameplay/thief_L_Dead_1.png");
        this.deadFrames[0][4] = ImageCache.getImageAlt("/gameplay/thief_L_Dead_1.png");
        this.deadFrames[0][5] = ImageCache.getImageAlt("/gameplay/thief_L_Dead_1.png");
        this.deadFrames[0][6] = ImageCache.getImageAlt("/gameplay/thief_L_Dead_1.png");
        this.deadFrames[0][7] = ImageCache.getImageAlt("/gameplay/thief_L_Dead_1.png");
        this.deadFrames[1][0] = ImageCache.getImageAlt("/gameplay/thief_R_Dead_1.png");
        this.deadFrames[1][1] = ImageCache.getImageAlt("/gameplay/thief_R_Dead_1.png");
        this.deadFrames[1][2] = ImageCache.getImageAlt("/gameplay/thief_R_Dead_1.png");
        this.deadFrames[1][3] = ImageCache.getImageAlt("/gameplay/thief_R_Dead_1.png");
        this.deadFrames[1][4] = ImageCache.getImageAlt("/gameplay/thief_R_Dead_1.png");
        this.deadFrames[1][5] = ImageCache.getImageAlt("/gameplay/thief_R_Dead_1.png");
        this.deadFrames[1][6] = ImageCache.getImageAlt("/gameplay/thief_R_Dead_1.png");
        this.deadFrames[1][7] = ImageCache.getImageAlt("/gameplay/thief_R_Dead_1.png");
        // Filled from the thief_bag files in the order plain, shadow, dead shadow, large.
        this.bagImages = new Image2[4];
        this.bagImages[0] = ImageCache.getImageAlt("/gameplay/thief_bag.png");
        this.bagImages[1] = ImageCache.getImageAlt("/gameplay/thief_bag_shadow.png");
        this.bagImages[2] = ImageCache.getImageAlt("/gameplay/thief_bag_dead_shadow.png");
        this.bagImages[3] = ImageCache.getImageAlt("/gameplay/thief_bag_large.png");
        this.shieldImage = ImageCache.getImageAlt("/gameplay/trampoline_shield.png");
        this.magnetImage = ImageCache.getImageAlt("/gameplay/trampoline_magnes.png");
        this.state = 0;
        this.bagOffset = 0.0f;
        // state and bagOffset are set only here, not in reset. reset then restores position and
        // the other timers.
        reset();
    }

    /**
     * Leaves state and bagOffset unchanged and sets prevX equal to posX.
     */
    public final void reset() {
        this.posX = 240.0f;
        this.prevX = this.posX;
        this.walkTime = 0;
        this.walkFrame = 0;
        this.cooldown = 0;
        this.dead = false;
    }

    public final void setPosition(float newX) {
        this.prevX = this.posX;
        this.posX = newX;
        // Clamping happens before the movement check, so pushing past an edge the thief already
        // sits on does not restart the cooldown. At 377.6, setPosition(400) keeps 377.6 and leaves
        // cooldown as it was.
        if (this.posX < 120.0f) {
            this.posX = 120.0f;
        } else if (this.posX > 377.6f) {
            this.posX = 377.6f;
        }
        if (this.posX != this.prevX) {
            this.cooldown = 100;
        }
    }

    public final boolean isInCatchRange(float playerX) {
        // A dead thief is never in catch range.
        if (this.dead) {
            return false;
        }
        // In normal mode with state 0 the distance must lie strictly between 51.2 and 134.4. Hard
        // mode adds 10.24 to both bounds, and a state other than 0 adds 15.36, so every band is
        // 83.2 wide. Example: player 330 and thief 240 give a distance of 90, which is in range in
        // every mode and state.
        if (Settings.isHardMode()) {
            if (this.state == 0) {
                if (Math.abs(playerX - this.posX) < 144.64f && Math.abs(playerX - this.posX) > 61.440002f) {
                    return true;
                }
            } else if (Math.abs(playerX - this.posX) < 160.0f && Math.abs(playerX - this.posX) > 76.8f) {
                return true;
            }
        } else if (this.state == 0) {
            if (Math.abs(playerX - this.posX) < 134.4f && Math.abs(playerX - this.posX) > 51.2f) {
                return true;
            }
        } else if (Math.abs(playerX - this.posX) < 149.76f && Math.abs(playerX - this.posX) > 66.56f) {
            return true;
        }
        return false;
    }

    public final boolean isOverlapping(float playerX) {
        if (this.dead) {
            return false;
        }
        // The inner bound here equals the lower bound of isInCatchRange for the same mode and
        // state, so the two tests never both hold. A distance of 51.2 in normal mode with state 0
        // counts as overlapping, not as in catch range.
        if (Settings.isHardMode()) {
            if (this.state == 0) {
                if (Math.abs(playerX - this.posX) <= 61.440002f) {
                    return true;
                }
            } else if (Math.abs(playerX - this.posX) <= 76.8f) {
                return true;
            }
        } else if (this.state == 0) {
            if (Math.abs(playerX - this.posX) <= 51.2f) {
                return true;
            }
        } else if (Math.abs(playerX - this.posX) <= 66.56f) {
            return true;
        }
        return false;
    }

    /**
     * Raises bagOffset to at least 12 and never lowers it.
     */
    public final void ensureMinBagOffset(float offset) {
        if (this.bagOffset < 12.0f) {
            this.bagOffset = 12.0f;
        }
    }
}
