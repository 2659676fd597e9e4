package eu.galdarex.bgrouplibrary.data.search;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the search engine's guided advice. Each answer carries the search parameters it
 * stands for and the questions that follow it.
 */
public class AdvisorQuestion implements Serializable {
    private boolean visible;
    private TextData textData;
    private List<Answer> answers;

    public boolean isVisible() {
        return visible;
    }

    public TextData getTextData() {
        return textData;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public static class Answer implements Serializable {
        private String id;
        private String params;
        private TextData textData;
        private List<AdvisorQuestion> questions;

        public String getId() {
            return id;
        }

        /** The search parameters (a query string) that this answer selects. */
        public String getParams() {
            return params;
        }

        public TextData getTextData() {
            return textData;
        }

        public List<AdvisorQuestion> getQuestions() {
            return questions;
        }
    }

    /** Texts and image of a question or answer. */
    public static class TextData implements Serializable {
        private String headline;
        private String desc;
        private String img;

        public String getHeadline() {
            return headline;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }
    }
}
