package eu.galdarex.bgrouplibrary.repository;

import java.io.Serializable;
import java.util.List;

/**
 * The cart's gift campaign: its texts, the gifts of the level reached (currentLevel), of the
 * next level and those visible but not applicable, the amount still missing to the next level
 * and the id of the gift chosen.
 */
public class GiftCampaignData implements Serializable {

    private String caption;

    private String paragraph1;

    private String paragraph2;

    private String selectedId;

    private Double amountToNextLevel;

    private Level currentLevel;

    private Level nextLevel;

    private Level unApplicableVisibleGifts;

    public String getCaption() {
        return caption;
    }

    public String getParagraph1() {
        return paragraph1;
    }

    public String getParagraph2() {
        return paragraph2;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public Double getAmountToNextLevel() {
        return amountToNextLevel;
    }

    public Level getCurrentLevel() {
        return currentLevel;
    }

    public Level getNextLevel() {
        return nextLevel;
    }

    public Level getUnApplicableVisibleGifts() {
        return unApplicableVisibleGifts;
    }

    /** The gifts of one campaign level. */
    public static class Level implements Serializable {

        private List<GiftData> gifts;

        public List<GiftData> getGifts() {
            return gifts;
        }
    }
}
