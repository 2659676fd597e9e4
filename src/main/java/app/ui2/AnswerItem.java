/*
 * List item that pairs display text with an AdvisorQuestion.Answer; its matches method returns
 * true for any other item.
 */
package app.ui2;

import app.ui.items.ListItem;
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;

public final class AnswerItem extends ListItem {

  public final AdvisorQuestion.Answer answer;

  public AnswerItem(String displayText, AdvisorQuestion.Answer answer) {
    super(displayText);
    this.answer = answer;
  }

  @Override
  public boolean matches(ListItem other) {
    return true;
  }
}
