package app.viewmodel2;

import Cb.p_2;

import Lb.n_2;

import Nb.u_2;

import androidx.lifecycle.K_2;

import app.api2.CmsApi;

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent;
import eu.galdarex.bgrouplibrary.data.cms.CmsContent;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.RepositoryError;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.List;

import ob.w_2;

import app.collections2.j_2;
import app.collections2.k_2;

import tb.d_2;

import vb.i;

public final class SubscriptionTextLoader extends i implements p_2 {
  public final K_2 liveData;
  public final SessionViewModel repository;

  public SubscriptionTextLoader(K_2 dto, SessionViewModel viewModel, d_2 continuation) {
    super(2, continuation);
    this.liveData = dto;
    this.repository = viewModel;
  }

  public final d_2 create(Object obj, d_2 continuation) {
    return new SubscriptionTextLoader(this.liveData, this.repository, continuation);
  }

  public final Object invoke(Object obj, Object obj2) {
    d_2 continuation = (d_2) obj2;
    SubscriptionTextLoader dto = (SubscriptionTextLoader) create((u_2) obj, continuation);
    w_2 unit = w_2.a;
    dto.invokeSuspend(unit);
    return unit;
  }

  public final Object invokeSuspend(Object obj) {
    ResultWrapper resultWrapper;
    ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
    C4.b_2.l0(obj);
    this.repository.repository.getClass();
    obj = BaseRepository.executeCall(
            ((CmsApi) BaseRepository.getService(CmsApi.class)).getCmsNotifications());
    List list = (List) ((ResultWrapper) obj).data;
    ResultStatus resultStatus = ((ResultWrapper) obj).state;
    // A null or failed status, or a null or empty list, yields an empty string. A null status is
    // replaced by a localized error with code 1111.
    if (resultStatus == null || !resultStatus.success || list == null || list.isEmpty()) {
      if (resultStatus == null) {
        String string = LocalizationManager.localize("common_error").toString();
        resultStatus = ResultStatus.ofError(new RepositoryError(1111, string));
      }
      resultWrapper = new ResultWrapper(resultStatus, "");
    } else {
      Iterable iterable = list;
      String str = "";
      int i = 0;
      // Notifications are joined with " +++ ", and the separator is skipped when the index equals
      // k_2.P(list).
      for (Object obj2 : j_2.c0(iterable)) {
        int i2 = i + 1;
        if (i < 0) {
          k_2.T();
          throw null;
        }
        CmsComponent cmsComponent = (CmsComponent) obj2;
        CmsContent content = cmsComponent.getContent();
        String title = content != null ? content.getTitle() : null;
        CmsContent content2 = cmsComponent.getContent();
        String text = content2 != null ? content2.getText() : null;
        // When both title and text are non-blank they become "title: text". When only text is
        // non-blank, the text is used. Otherwise the title stays as it is, possibly null.
        if (title != null && !n_2.I(title) && text != null
                && !n_2.I(text)) {
          title = F7.a_2.c(F7.a_2.c(title, ": "), text);
        } else if ((text == null || n_2.I(text) ? 0 : 1) != 0) {
          title = text;
        }
        String concatStrings2 = F7.a_2.c(str, title);
        if (concatStrings2 != null) {
          str = concatStrings2;
        }
        if (i != k_2.P(list)) {
          concatStrings2 = F7.a_2.c(str, " +++ ");
          if (concatStrings2 != null) {
            str = concatStrings2;
          }
        }
        i = i2;
      }
      resultWrapper = new ResultWrapper(resultStatus, str);
    }
    // Only the joined string is posted, so observers see an error and an empty notification list
    // the same way.
    this.liveData.i(resultWrapper.data);
    return w_2.a;
  }
}
