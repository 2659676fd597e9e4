package app.viewmodel2;

import Cb.p_2;

import Nb.u_2;

import androidx.lifecycle.K_2;

import app.api2.CmsApi;

import eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import ob.w_2;

import tb.d_2;

import vb.i;

public final class AppVersionSaver extends i implements p_2 {
  public final SessionViewModel repository;
  public final AppVersionDTO dto;
    public final K_2 liveData;

  public AppVersionSaver(SessionViewModel repository, AppVersionDTO dto, K_2 liveData, d_2 completion) {
    super(2, completion);
    this.repository = repository;
      this.dto = dto;
      this.liveData = liveData;
  }

  @Override
  public final d_2 create(Object value, d_2 completion) {
    return new AppVersionSaver(
            repository, dto, liveData, completion);
  }

  @Override
  public final Object invoke(Object value, Object value1) {
    AppVersionSaver dto = (AppVersionSaver) create(
            (u_2) value, (d_2) value1);
    w_2 value1a = w_2.a;
    dto.invokeSuspend(value1a);
    return value1a;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultWrapper resultWrapper;
    ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
    C4.b_2.l0(obj);
    SessionViewModel sessionViewModel = this.repository;
    AppVersionDTO dto = this.dto;
    sessionViewModel.repository.getClass();
    // Posts the DTO once. The same result goes to the view model's shoppingBanners and then to
    // this call's liveData.
    resultWrapper = BaseRepository.executeCall(((CmsApi) BaseRepository.getService(CmsApi.class)).postNewAppFeatures(dto));
    sessionViewModel.shoppingBanners.i(resultWrapper);
    this.liveData.i(resultWrapper);
    return w_2.a;
  }
}
