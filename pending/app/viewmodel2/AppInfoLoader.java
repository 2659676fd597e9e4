package app.viewmodel2;

import Cb.p_2;

import Nb.u_2;

import androidx.lifecycle.K_2;

import app.api2.CmsApi;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;

import ob.w_2;

import tb.d_2;

import vb.i;

public final class AppInfoLoader extends i implements p_2 {
  public final K_2 liveData;
  public final SessionViewModel repository;

  public AppInfoLoader(K_2 dto, SessionViewModel viewModel, d_2 continuation) {
    super(2, continuation);
    this.liveData = dto;
    this.repository = viewModel;
  }

  public final d_2 create(Object obj, d_2 continuation) {
    return new AppInfoLoader(this.liveData, this.repository, continuation);
  }

  public final Object invoke(Object obj, Object obj2) {
    d_2 continuation = (d_2) obj2;
    AppInfoLoader dto = (AppInfoLoader) create((u_2) obj, continuation);
    w_2 unit = w_2.a;
    // The body runs straight to completion here, and invoke always returns the unit value.
    dto.invokeSuspend(unit);
    return unit;
  }

  /**
   * Makes the banner request in one pass without suspending. The whole wrapper, success or error,
   * is posted to liveData.
   */
  public final Object invokeSuspend(Object obj) {
    Object resultWrapper;
    ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
    C4.b_2.l0(obj);
    this.repository.repository.getClass();
    resultWrapper = BaseRepository.executeCall(
            ((CmsApi) BaseRepository.getService(CmsApi.class)).getShoppingBanners());
    this.liveData.i(resultWrapper);
    return w_2.a;
  }
}
