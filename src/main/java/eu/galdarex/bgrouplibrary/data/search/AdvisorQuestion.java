package eu.galdarex.bgrouplibrary.data.search;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the search engine's advisor: its text and the answers to pick from. An answer
 * narrows the search by its params and may lead to further questions.
 */
public class AdvisorQuestion implements Serializable {

    /**
     * The texts of a question or answer.
     */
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

    /**
     * One answer to a question.
     */
    public static class Answer implements Serializable {

        private String id;

        private String params;

        private TextData textData;

        private List<AdvisorQuestion> questions;

        public String getId() {
            return id;
        }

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

    private String id;

    private boolean visible;

    private TextData textData;

    private List<Answer> answers;

    public String getId() {
        return id;
    }

    public boolean isVisible() {
        return visible;
    }

    public TextData getTextData() {
        return textData;
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
