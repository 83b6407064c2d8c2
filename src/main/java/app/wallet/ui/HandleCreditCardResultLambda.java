/*
 * Coroutine body whose invoke builds a fresh instance through create, copying the view model and
 * both callbacks and storing the response argument in result, then runs invokeSuspend on that
 * instance straight away. invokeSuspend reads result, updates the view model's isLoading state and
 * picks a callback. The body has no suspension point, so it finishes within the call and returns
 * Unit.
 */
package app.wallet.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.payments91app.sdk.wallet.creditcard.add.AddCreditCardBottomSheetViewModel$handleCreditCardResult$6", f = "AddCreditCardBottomSheetViewModel.kt", l = {}, m = "invokeSuspend")
public final class HandleCreditCardResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<Object, Unit> onSuccess;
    public final Function0<Unit> onFailure;
    public final AddCreditCardBottomSheetViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before isLoading or either callback is
        // touched; invoke passes Unit, which is not a failure.
        ResultKt.throwOnFailure(object);
        // In this code only create sets result, so an instance made by the constructor alone reads
        // null here and runs onFailure.
        SdkResponse response = (SdkResponse) this.result;
        // Clear the loading flag, then fire the callback
        this.viewModel.isLoading.setValue(Boolean.FALSE);
        // The added card goes to onSuccess; without one, onFailure runs.
        if (response != null) {
            this.onSuccess.invoke(response);
        } else {
            this.onFailure.invoke();
        }
        return Unit.INSTANCE;
    }

    public HandleCreditCardResultLambda(AddCreditCardBottomSheetViewModel viewModel, Function1<Object, Unit> onSuccess, Function0<Unit> onFailure, Continuation<? super HandleCreditCardResultLambda> $completion) {
        // Arity 2 matches the two arguments of invoke: the response and the continuation.
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> $completion) {
        HandleCreditCardResultLambda lambda = new HandleCreditCardResultLambda(viewModel, onSuccess, onFailure, (Continuation) $completion);
        // Storing the response on the new copy keeps each invoke's argument apart from this
        // instance's result.
        lambda.result = $result;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object response, Object $completion) {
        // The cast to SdkResponse throws ClassCastException for any other non-null argument,
        // before isLoading is changed.
        return ((HandleCreditCardResultLambda) (Object) create((SdkResponse) response, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    public Object result;
}
