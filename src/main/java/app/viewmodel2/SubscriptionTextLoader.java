/*
 * Coroutine body that fetches CMS notifications and turns them into one ticker string, which it
 * posts to the given LiveData. invokeSuspend makes the request, falls back to an empty string on
 * failure or empty data, and otherwise joins each non-null entry's title and text. Only the string
 * in the ResultWrapper is posted, so the status, including any error, goes no further than this
 * method.
 */
package app.viewmodel2;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.CmsApi;

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent;
import eu.galdarex.bgrouplibrary.data.cms.CmsContent;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.RepositoryError;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SubscriptionTextLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableLiveData liveData;
  public final SessionViewModel repository;

  public SubscriptionTextLoader(MutableLiveData dto, SessionViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.liveData = dto;
    this.repository = viewModel;
  }

  public final Continuation create(Object obj, Continuation continuation) {
    return new SubscriptionTextLoader(this.liveData, this.repository, continuation);
  }

  public final Object invoke(Object obj, Object obj2) {
    Continuation continuation = (Continuation) obj2;
    SubscriptionTextLoader dto = (SubscriptionTextLoader) create((CoroutineScope) obj, continuation);
    Unit unit = Unit.INSTANCE;
    dto.invokeSuspend(unit);
    return unit;
  }

  public final Object invokeSuspend(Object obj) {
    ResultWrapper resultWrapper;
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    this.repository.repository.getClass();
    obj = BaseRepository.executeCall(
            ((CmsApi) BaseRepository.getService(CmsApi.class)).getCmsNotifications());
    // The payload is read as a raw List of CmsComponent; any other element type fails at the cast
    // inside the loop.
    List list = (List) ((ResultWrapper) obj).data;
    ResultStatus resultStatus = ((ResultWrapper) obj).state;
    // A missing or unsuccessful status, or a null or empty list, all lead to an empty string.
    if (resultStatus == null || !resultStatus.success || list == null || list.isEmpty()) {
      if (resultStatus == null) {
        String string = LocalizationManager.localize("common_error").toString();
        // Only a missing status is replaced, by error 1111 with the localized common_error text;
        // an unsuccessful status is kept as it is.
        resultStatus = ResultStatus.ofError(new RepositoryError(1111, string));
      }
      resultWrapper = new ResultWrapper(resultStatus, "");
    } else {
      Iterable iterable = list;
      String str = "";
      int i = 0;
      // Notifications are joined with " +++ ", and the separator is skipped when the index equals
      // the last index of the non-null entries.
      for (Object obj2 : CollectionsKt.filterNotNull(iterable)) {
        int i2 = i + 1;
        // Guards the index against int overflow past Integer.MAX_VALUE entries.
        if (i < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        CmsComponent cmsComponent = (CmsComponent) obj2;
        CmsContent content = cmsComponent.getContent();
        String title = content != null ? content.getTitle() : null;
        CmsContent content2 = cmsComponent.getContent();
        String text = content2 != null ? content2.getText() : null;
        // Title and text both non-blank give "title: text"; only the text non-blank gives the
        // text; otherwise the title is kept even if blank, and a null title counts as empty.
        if (title != null && !StringsKt.isBlank(title) && text != null
                && !StringsKt.isBlank(text)) {
          title = kotlin.jvm.internal.Intrinsics.stringPlus(kotlin.jvm.internal.Intrinsics.stringPlus(title, ": "), text);
        } else if ((text == null || StringsKt.isBlank(text) ? 0 : 1) != 0) {
          title = text;
        }
        // Example: entries (Sale, Ends today) and (null, New store) build "Sale: Ends today +++
        // New store".
        String concatStrings2 = kotlin.jvm.internal.Intrinsics.stringPlus(str, title != null ? title : "");
        if (concatStrings2 != null) {
          str = concatStrings2;
        }
        // The non-null list is filtered again on each pass to find its last index; an entry that
        // adds nothing still gets a separator, so two such entries give " +++ ".
        if (i != CollectionsKt.getLastIndex(CollectionsKt.filterNotNull(iterable))) {
          concatStrings2 = kotlin.jvm.internal.Intrinsics.stringPlus(str, " +++ ");
          if (concatStrings2 != null) {
            str = concatStrings2;
          }
        }
        i = i2;
      }
      resultWrapper = new ResultWrapper(resultStatus, str);
    }
    // Posts just the joined string, or the empty string on failure.
    this.liveData.postValue(resultWrapper.data);
    return Unit.INSTANCE;
  }
}
