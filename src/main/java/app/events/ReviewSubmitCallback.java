/*
 * Combines three callbacks over three untyped fields. invoke reports an event time with load and
 * media details to an AnalyticsListener. a() passes the fields, cast to other types, to fn.b.
 * onResponse takes a fetched customer and copies its address and name into a new CheckoutModel,
 * which it stores in the shared one-slot array. It then either logs a review event or submits the
 * review through the fragment. Each method casts the fields its own way, so which one is usable
 * depends on the constructor arguments.
 */
package app.events;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonReviewFragment;
import com.uxcam.internals.cj;
import com.uxcam.internals.fn;

import analytics.EventLogger;

import app.shopify.api.ErrorCallback;

import app.graphql.fields.GraphQlFieldFactory;
import app.graphql.fields.GraphQlId;

import mediasource.LoadEventDetails;
import mediasource.MediaLoadDetails;

import playerutil.ListenerNotifier;

import app.graphql.GraphQlSchema.CheckoutModel;
import app.graphql.GraphQlSchema.CustomerModel;
import app.graphql.GraphQlSchema.ReviewInput;
import app.graphql.GraphQlSchema.ShopSession;

import tracking.TrackingParams;

public final class ReviewSubmitCallback implements ListenerNotifier.Event, ErrorCallback, cj {

  public final Object fragment;
  public final Object photoArray;
  public final Object productId;

  public ReviewSubmitCallback(Object fragment, Object photoArray, Object productId) {
    this.fragment = fragment;
    this.photoArray = photoArray;
    this.productId = productId;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.fragment;
    LoadEventDetails loadEvent = (LoadEventDetails) this.photoArray;
    MediaLoadDetails response = (MediaLoadDetails) this.productId;
    AnalyticsListener listener = (AnalyticsListener) obj;

    listener.i0(eventTime, loadEvent, response);
  }

  @Override
  public final void onResponse(final boolean b, final Object[] objArr) {
    final CommonReviewFragment fragment = (CommonReviewFragment) this.fragment;
    final CheckoutModel[] checkoutModelArr = (CheckoutModel[]) this.photoArray;
    final String str = (String) this.productId;
    // Nothing happens on failure or on a null result; on success objArr[0] must be a
    // CustomerModel.
    if (b && objArr != null) {
      CustomerModel customerModel = (CustomerModel) objArr[0];
      CheckoutModel checkoutModel = new CheckoutModel();
      // Each customer field is copied only when it is non-null, so absent values stay unset on the
      // CheckoutModel instead of becoming the text "null" that String.valueOf would produce.
      if (customerModel.getAddress1() != null) {
        checkoutModel.address1 =
            GraphQlFieldFactory.create(String.valueOf(customerModel.getAddress1()));
      }
      if (customerModel.getAddress2() != null) {
        checkoutModel.address2 =
            GraphQlFieldFactory.create(String.valueOf(customerModel.getAddress2()));
      }
      if (customerModel.getCity() != null) {
        checkoutModel.city = GraphQlFieldFactory.create(String.valueOf(customerModel.getCity()));
      }
      if (customerModel.getCountry() != null) {
        checkoutModel.country =
            GraphQlFieldFactory.create(String.valueOf(customerModel.getCountry()));
      }
      if (customerModel.getPhone() != null) {
        checkoutModel.phone = GraphQlFieldFactory.create(String.valueOf(customerModel.getPhone()));
      }
      if (customerModel.getZip() != null) {
        checkoutModel.zip = GraphQlFieldFactory.create(String.valueOf(customerModel.getZip()));
      }
      if (customerModel.getFirstName() != null) {
        checkoutModel.firstName =
            GraphQlFieldFactory.create(String.valueOf(customerModel.getFirstName()));
      }
      if (customerModel.getLastName() != null) {
        checkoutModel.lastName =
            GraphQlFieldFactory.create(String.valueOf(customerModel.getLastName()));
      }
      // The model is written into slot 0 of the caller's array, so the caller sees it even when no
      // review is submitted below.
      checkoutModelArr[0] = checkoutModel;
      // When submission is disabled, only a "review" tracking event is logged, and the method
      // returns before touching the session.
      if (!fragment.submitEnabled) {
        EventLogger.log("review", TrackingParams.create());
        return;
      }
      ShopSession shopsession = MatkitApplication.instance.shopSession;
      GraphQlId id = shopsession.getId();
      // The review input is built from the session's details key and reference, while id is the
      // session's checkout id.
      ReviewInput reviewInput =
          new ReviewInput(
              shopsession.getDetails().getKey(),
              shopsession.getReference());
      // An empty review text skips submission with no feedback; otherwise the model just stored in
      // slot 0 is passed along.
      if (!fragment.reviewText.equals("")) {
        fragment.submitReview(id, reviewInput, str, checkoutModelArr[0]);
      }
    }
  }

  @Override
  public final void a() {
    fn.b((fn) this.fragment, (Bitmap) this.photoArray, (cj) this.productId);
  }
}
