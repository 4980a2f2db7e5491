/*
 * Fetches app data over HTTP and turns each JSON reply into a Gson entity, caching some of them,
 * then hands the result to the UI through LiveData. Each request method follows the same path:
 * RequestInfoModel builds the parameter map, the HttpClient service makes the call, and a flatMap
 * reads and parses the body on an io thread. The observer then runs on the main thread and sets
 * the entity, or null on error. The home page, question list and palm product list also write
 * cache timestamps to PrefShare and JSON rows through MySQLManager. The palm product list reads
 * its cached row back before the network reply arrives.
 */
package com.selvenor.base;

import io.reactivex.functions.Function;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.selvenor.entitys.AndroidOrder;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.entitys.OrderCodeEntity;
import com.selvenor.entitys.OrderStatusEntity;
import com.selvenor.entitys.PalmDetailViewEntity;
import com.selvenor.entitys.PalmEntity;
import com.selvenor.entitys.ScheduleTextEntity;
import com.selvenor.entitys.TestEntity;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.HomeInfoEntity;
import com.selvenor.greendao.entity.PlayWaitDBEntity;
import com.selvenor.greendao.entity.TestAIListEntity;
import com.selvenor.greendao.entity.TestFunListEntity;
import com.selvenor.greendao.entity.TestSelfListEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses supply the four lifecycle callbacks below. The annotated methods only run once an
 * instance is added as an observer to some Lifecycle; extending AndroidViewModel alone does not
 * register it.
 */
public abstract class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    /**
     * Built from BaseViewModel.class rather than getClass(), so every subclass logs and toasts
     * with "BaseViewModel" unless it assigns its own value to this public field.
     */
    public String TAG = BaseViewModel.class.getSimpleName();


    /**
     * Holds the Application passed to the constructor, so it can be kept for the ViewModel's whole
     * life without holding onto an Activity. It is the context handed to every RequestInfoModel
     * and MySQLManager call.
     */
    public Context mContext;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
    }

    /**
     * Runs on ON_CREATE of whichever lifecycle this observer is added to.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public abstract void onCreate();


    /**
     * Runs on ON_DESTROY of the observed lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy();


    /**
     * Runs on ON_RESUME of the observed lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public abstract void onResume();

    /**
     * Runs on ON_STOP of the observed lifecycle; no ON_PAUSE or ON_START hook is declared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public abstract void onStop();

    private CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        // Subscriptions are not collected.
    }

    /**
     * Loads the home page into the caller's LiveData and returns that same object, so repeated
     * calls keep updating one observable. Only a reply with both title and banner items is cached
     * and emitted.
     */
    public MutableLiveData<HomePageEntity> HomePage(MutableLiveData<HomePageEntity> liveData) {
        // The same homePage() parameter map is also reused by getYouLike further down.
        Map<String, String> request = RequestInfoModel.getInstance(mContext).homePage();
        // The request and the parsing in flatMap run on Schedulers.io(); observeOn then moves
        // delivery to the main thread, which LiveData.setValue requires.
        HttpClient.Builder.getHttpService()
                .NewHomePage(request)
                .flatMap(new Function<ResponseBody, ObservableSource<HomePageEntity>>() {
                    @Override
                    public ObservableSource<HomePageEntity> apply(ResponseBody responseBody) {
                        // In RxJava 2, a null returned from a flatMap mapper is turned into a
                        // NullPointerException sent to onError. Every null return in these mappers
                        // therefore ends in the observer's error branch.
                        if (responseBody != null) {
                            try {
                                // string() reads the whole body into memory in one go; OkHttp lets
                                // a body be read only once.
                                String json = responseBody.string();
                                HomePageEntity result = new Gson().fromJson(json, HomePageEntity.class);
                                if (result != null) {
                                    String vipMark = result.getVipMark();
                                    // A stored millisecond timestamp. Zero means nothing has been
                                    // stored yet, so the VIP mark is saved straight away.
                                    long saveVipTime = PrefShare.getInstance().getTodayTime();
                                    // Example: if the stored time is 30 s old the mark is left
                                    // alone; if it is 90 s old (≥ 60,000 ms) the new mark is
                                    // saved. This method never writes the timestamp itself.
                                    if (saveVipTime == 0) {
                                        PrefShare.getInstance().saveVipMark(vipMark);
                                    } else if (System.currentTimeMillis() - saveVipTime >= 60 * 1000) {
                                        //大于一分钟才更新数据
                                        PrefShare.getInstance().saveVipMark(vipMark);
                                    }
                                    // A reply without title or banner items is neither cached nor
                                    // emitted. It falls through to the null return and reaches
                                    // onError.
                                    if (result.getTitleItem() != null && result.getBannerItem() != null) { //检测数据是不是空数据
                                        long dataCacheTime = result.getDataCacheTime();
                                        long saveTime = PrefShare.getInstance().getDataCacheTime();
                                        // Unlike the question and palm lists, the home page
                                        // overwrites its cache time on every non-empty reply,
                                        // without comparing it to the stored value.
                                        PrefShare.getInstance().saveDataCacheTime(dataCacheTime);
                                        String searchJson = new Gson().toJson(result);
                                        // Stores the entity after Gson re-serialises it, not the
                                        // raw body text. Fields Gson does not map are therefore
                                        // absent from the cached row.
                                        MySQLManager.getInstance(mContext).insertData(new HomeInfoEntity(searchJson));
                                        // The VIP mark is saved even when this branch is skipped,
                                        // because that step sits outside the empty-data check.
                                        return Observable.just(result);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A read or parse failure is logged and then also becomes a null
                                // mapper result, so it too reaches onError.
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomePageEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HomePageEntity homePageEntity) {
                        // Runs on the main thread because of observeOn; any active observers of
                        // the caller's LiveData see the new entity at once.
                        liveData.setValue(homePageEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the raw exception message with TAG appended. That
                        // includes the NullPointerException raised for rejected replies.
                        String error = "-------===" + e.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), error);
                        // Setting null lets observers tell a failed load apart from no load at
                        // all, so they must handle a null value.
                        liveData.setValue(null);
                    }

                    // Unlike the other request methods, completion here does not call onClear().
                    @Override
                    public void onComplete() {
                    }
                });

        return liveData;
    }

    /**
     * Loads one page of questions of the given type into the caller's LiveData and returns it.
     * Every parsed reply is emitted, whether or not it was cached; only a null parse or an
     * exception ends in onError.
     */
    public MutableLiveData<TestEntity> QuestionList(final String type,int page, MutableLiveData<TestEntity> liveData) {
        // type and page both go into the request. page is also used below to decide whether the
        // reply is cached.
        Map<String, String> request = RequestInfoModel.getInstance(mContext).QuestionListMap(type,page);
        HttpClient.Builder.getHttpService()
                .QuestionList(request)
                .flatMap(new Function<ResponseBody, ObservableSource<TestEntity>>() {
                    @Override
                    public ObservableSource<TestEntity> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                TestEntity result = new Gson().fromJson(json, TestEntity.class);
                                if (result != null) {
                                    long dataCacheTime = result.getDataCacheTime();
                                    // The Long is unboxed in the comparison below, so a null
                                    // stored value would throw inside the try and end in onError.
                                    // Example: saved 500, reply 500, page 2 means no write; reply
                                    // 600 on page 2, or any reply on page 1, is written.
                                    Long saveTime = PrefShare.getInstance().getTestDataCacheTime();
                                    // One saved time serves all three types, so page 1 (what a
                                    // first load reads back) is written for each type anyway.
                                    if (dataCacheTime != saveTime || page == 1) {
                                        //保存数据
                                        PrefShare.getInstance().saveTestDataCacheTime(dataCacheTime);
                                        if (result.getQuestionItem() != null) {
                                            // Each of the three known type codes has its own
                                            // table, and the raw body text is what gets stored.
                                            // Any other type value saves the cache time but
                                            // inserts nothing.
                                            switch (type) {
                                                case "21":
                                                    LogPrint.logE(TAG, "-----=type=====" + type);
                                                    MySQLManager.getInstance(mContext).insertData(new TestAIListEntity(json));
                                                    break;
                                                case "22":
                                                    LogPrint.logE(TAG, "-----=type=====" + type);
                                                    MySQLManager.getInstance(mContext).insertData(new TestFunListEntity(json));
                                                    break;
                                                case "23":
                                                    LogPrint.logE(TAG, "-----=type=====" + type);
                                                    MySQLManager.getInstance(mContext).insertData(new TestSelfListEntity(json));
                                                    break;
                                            }
                                        }
                                    }
                                    // Reached for every non-null parse, whether or not the write
                                    // above ran.
                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TestEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(TestEntity entity) {
                        // Values are delivered on the main thread through the caller's LiveData,
                        // so earlier pages are replaced rather than appended.
                        liveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "-------===" + e.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), error);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        // onClear() only writes a log line, so completing a request releases
                        // nothing.
                        onClear();
                    }
                });

        return liveData;
    }


    /**
     * Asks the server for an order code for the given version and returns a fresh LiveData. Each
     * call creates a separate request and observable, so callers must observe the returned
     * instance.
     */
    public MutableLiveData<OrderCodeEntity> getAndroidOrderCode(String version) {
        final MutableLiveData<OrderCodeEntity> liveData = new MutableLiveData<>();
        Map<String, String> request = RequestInfoModel.getInstance(mContext).getAndroidOrderCode(version);
        HttpClient.Builder.getHttpService()
                .GetAndroidOrderCode(request)
                .flatMap(new Function<ResponseBody, ObservableSource<OrderCodeEntity>>() {
                    @Override
                    public ObservableSource<OrderCodeEntity> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                OrderCodeEntity result = new Gson().fromJson(json, OrderCodeEntity.class);
                                if (result != null) {
                                    // Any non-null parse is emitted without checking a result
                                    // field, unlike the palm and schedule requests.
                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCodeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(OrderCodeEntity entity) {
                        liveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Order failures are only logged, with no toast, and the LiveData receives
                        // null.
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });

        return liveData;
    }

    /**
     * Sends the four order values to the check endpoint and emits the parsed AndroidOrder on a new
     * LiveData. It is built the same way as getAndroidOrderCode, including the log-only error
     * path.
     */
    public MutableLiveData<AndroidOrder> getCheckAndroidOrder(String order_code, String honor_code, String orderPrice, String phoneNum) {
        final MutableLiveData<AndroidOrder> liveData = new MutableLiveData<>();
        Map<String, String> request = RequestInfoModel.getInstance(mContext).getCheckAndroidOrder(order_code, honor_code, orderPrice, phoneNum);
        HttpClient.Builder.getHttpService()
                .CheckAndroidOrder(request)
                .flatMap(new Function<ResponseBody, ObservableSource<AndroidOrder>>() {
                    @Override
                    public ObservableSource<AndroidOrder> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                // The whole response is logged at debug level above before it is
                                // parsed.
                                AndroidOrder result = new Gson().fromJson(json, AndroidOrder.class);
                                if (result != null) {
                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AndroidOrder>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AndroidOrder entity) {
                        liveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });

        return liveData;
    }

    /**
     * Fetches palm detail data into a new LiveData. Only a reply whose result field equals 0 is
     * emitted; any other value goes to onError.
     */
    public MutableLiveData<PalmDetailViewEntity> getPalmDetail() {
        final MutableLiveData<PalmDetailViewEntity> liveData = new MutableLiveData<>();
        Map<String, String> request = RequestInfoModel.getInstance(mContext).setPalmDetailReq();
        HttpClient.Builder.getHttpService()
                .PalmDetail(request)
                .flatMap(new Function<ResponseBody, ObservableSource<PalmDetailViewEntity>>() {
                    @Override
                    public ObservableSource<PalmDetailViewEntity> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                PalmDetailViewEntity result = new Gson().fromJson(json, PalmDetailViewEntity.class);
                                // Here result is compared as a number; getPalmProductList compares
                                // its result as the string "0".
                                if (result != null && result.getResult() == 0) {
                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PalmDetailViewEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PalmDetailViewEntity entity) {
                        liveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "-------===" + e.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), error);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });

        return liveData;
    }

    /**
     * Shared across calls and set only by a non-refresh load. onNext reads it later, after an
     * async gap, so a second call with isRefresh false can change what an earlier pending request
     * decides.
     */
    private PlayWaitDBEntity playWaitDBEntity = null;

    /**
     * With isRefresh false this can emit twice: first the cached list synchronously, then the
     * network reply only if no cached row existed. With isRefresh true it skips the cache and
     * emits the network reply.
     */
    public MutableLiveData<PalmEntity> getPalmProductList(final String productMode, final boolean isRefresh) {
        final MutableLiveData<PalmEntity> liveData = new MutableLiveData<>();

        if (!isRefresh) { //isRefresh=false需要加载数据库里面的数据
            // The database query and the first setValue run on the calling thread. A non-refresh
            // call must therefore come from the main thread, or setValue will throw.
            playWaitDBEntity = MySQLManager.getInstance(mContext).queryPlayWaitList();
            if (playWaitDBEntity != null) {
                String json = playWaitDBEntity.getJson();
                PalmEntity palmEntity = new Gson().fromJson(json, PalmEntity.class);
                // This cached value is already in the LiveData before this method returns.
                // Observers attached later still receive it, because LiveData keeps its last
                // value.
                liveData.setValue(palmEntity);
            }

        }
        // The request is sent in both modes. In non-refresh mode with a cached row, it only
        // updates the cache and does not reach the UI.
        Map<String, String> request = RequestInfoModel.getInstance(mContext).palmProductListMode(productMode);
        HttpClient.Builder.getHttpService()
                .PalmProductList(request)
                .flatMap(new Function<ResponseBody, ObservableSource<PalmEntity>>() {
                    @Override
                    public ObservableSource<PalmEntity> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                PalmEntity result = new Gson().fromJson(json, PalmEntity.class);
                                // A null result string throws inside the try and ends in onError,
                                // as any result other than "0" does.
                                if (result != null && result.getResult().equals("0")) {
                                    long dataCacheTime = result.getDataCacheTime();
                                    Long saveTime = PrefShare.getInstance().getPlayDataCacheTime();
                                    // Example: stored 500, reply 500 means no database write;
                                    // reply 600 saves the new time and inserts the raw body as a
                                    // new row.
                                    if (dataCacheTime != saveTime) {
                                        PrefShare.getInstance().savePlayDataCacheTime(dataCacheTime);
                                        MySQLManager.getInstance(mContext).insertData(new PlayWaitDBEntity(json));
                                    }
                                    // Emitted whether or not the cache was updated; onNext then
                                    // decides whether the UI sees it.
                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PalmEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PalmEntity entity) {
                        // Example: isRefresh false with a cached row means the fresh reply is
                        // dropped and the UI keeps the cached list until a later refresh. With no
                        // cached row, or on refresh, the reply is shown.
                        if (isRefresh || playWaitDBEntity == null) {
                            liveData.setValue(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "-------===" + e.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), error);
                        // Unlike onNext, errors always overwrite the LiveData with null, even when
                        // a cached list has already been shown.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });

        return liveData;
    }

    /**
     * Fetches schedule text for the given type into a new LiveData. Only replies whose numeric
     * result is 0 are emitted.
     */
    public MutableLiveData<ScheduleTextEntity> getScheduleTextData(String type) {
        final MutableLiveData<ScheduleTextEntity> liveData = new MutableLiveData<>();
        Map<String, String> request = RequestInfoModel.getInstance(mContext).setGetScheduleTextData(type);
        HttpClient.Builder.getHttpService()
                .GetScheduleText(request)
                .flatMap(new Function<ResponseBody, ObservableSource<ScheduleTextEntity>>() {
                    @Override
                    public ObservableSource<ScheduleTextEntity> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                ScheduleTextEntity result = new Gson().fromJson(json, ScheduleTextEntity.class);
                                // Any other result value gives a null mapper return and the
                                // toast-and-null error path.
                                if (result != null && result.getResult() == 0) {
                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScheduleTextEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ScheduleTextEntity entity) {
                        liveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "-------===" + e.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), error);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });

        return liveData;
    }

    /**
     * Looks up the status of one order and returns it through a new LiveData. Any non-null parse
     * is emitted, and failures are only logged.
     */
    public MutableLiveData<OrderStatusEntity> getSearchOrderStatus(String order_code, String honor_code) {
        final MutableLiveData<OrderStatusEntity> liveData = new MutableLiveData<>();
        Map<String, String> request = RequestInfoModel.getInstance(mContext).getSearchOrderStatus(order_code, honor_code);
        HttpClient.Builder.getHttpService()
                .SearchOrderStatus(request)
                .flatMap(new Function<ResponseBody, ObservableSource<OrderStatusEntity>>() {
                    @Override
                    public ObservableSource<OrderStatusEntity> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                OrderStatusEntity result = new Gson().fromJson(json, OrderStatusEntity.class);
                                if (result != null) {
                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderStatusEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(OrderStatusEntity entity) {
                        liveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Like the other order calls, there is no toast here; observers only see
                        // null.
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });

        return liveData;
    }

    /**
     * Loads recommended questions into the caller's LiveData. It reuses the home page parameter
     * map but calls the YouLike endpoint, and nothing is cached.
     */
    public MutableLiveData<TestEntity> getYouLike(MutableLiveData<TestEntity> mutableLiveData) {
        Map<String, String> request = RequestInfoModel.getInstance(mContext).homePage();
        HttpClient.Builder.getHttpService()
                .YouLike(request)
                .flatMap(new Function<ResponseBody, ObservableSource<TestEntity>>() {
                    @Override
                    public ObservableSource<TestEntity> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                TestEntity result = new Gson().fromJson(json, TestEntity.class);
                                // A reply without question items is treated as a failure, so the
                                // LiveData is set to null through onError.
                                if (result != null && result.getQuestionItem() != null) {

                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TestEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(TestEntity entity) {
                        mutableLiveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "-------===" + e.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), error);
                        mutableLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });

        return mutableLiveData;
    }

    /**
     * Called from the onComplete of most request methods; its only effect is a debug log line.
     */
    public void onClear() {
        LogPrint.logD(TAG, "--------==onCleared");
    }

    /**
     * Logs a fixed number of ticks; nothing in it changes state beyond logging.
     */
    private void startCountDown(int start) {

        // intervalRange emits start values from 0 upward, the first immediately and then every 4
        // s. Example: start = 3 gives 0 at 0 s, 1 at 4 s and 2 at 8 s, then onComplete.
        Observable.intervalRange(0, start, 0, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The log text reads "onNext" even though this line runs in onSubscribe,
                        // before the first tick.
                        addDisposable(d);
                        LogPrint.logE(TAG, "-----------onNext");
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        LogPrint.logE(TAG, "-----------onNext=====" + aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogPrint.logE(TAG, "-----------onError");
                    }

                    @Override
                    public void onComplete() {
                        LogPrint.logE(TAG, "-----------onComplete");
                    }
                });


    }

    /**
     * Sends one analytics event built from the six strings and returns the raw response text on a
     * new LiveData. No entity is parsed, so any readable body counts as success.
     */
    public MutableLiveData<String> setDataBury(String type, String sourceType, String operationType, String operationStatus, String productId, String announcementId) {
        final MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String, String> request = RequestInfoModel.getInstance(mContext).setDataBuryModel(type, sourceType, operationType, operationStatus, productId, announcementId);
        HttpClient.Builder.getHttpService()
                .DataBury(request)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                // The body is emitted as-is, whatever its content, so an error
                                // reply from the server still arrives through onNext.
                                return Observable.just(json);

                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Unlike the other request methods, this one does not pass its Disposable to
                    // addDisposable.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String json) {
                        // Observers receive the raw JSON string, or null if the request or the
                        // body read failed.
                        liveData.setValue(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return liveData;
    }

    /**
     * Posts a star rating and comment and returns nothing. Callers cannot observe success, and the
     * reply is only logged at debug level in the mapper.
     */
    public void setFunctionComment(String starNum, String comment) {
        Map<String, String> request = RequestInfoModel.getInstance(mContext).setFunctionCommentModel(starNum, comment);
        HttpClient.Builder.getHttpService()
                .functionComment(request)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody responseBody) {

                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                // The string is emitted only so the chain completes; onNext below
                                // ignores it.
                                return Observable.just(json);

                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged; the caller gets no signal and nothing retries.
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
