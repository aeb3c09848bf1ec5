/*
 * Tests the product screens against TestServer under Robolectric: list, class strip, detail, photo
 * pager, SKU dialog, cart and buy, follow, phone, reviews, description and consults. Before each
 * test the server is started and the stored uid is cleared. The static helpers are also used by
 * other test classes; they open activities from intents, wait for asynchronous loads, read row and
 * view text, and set BaseActivity's private pageSize by reflection. The SKU flow runs in a fixed
 * order: a screen starts DialogProductPro, chooseSku builds the dialog from the recorded intent,
 * submit picks a value and a quantity, and addThroughDialog hands the dialog's result back to the
 * screen that asked for it.
 */
package com.elnevio.mobile.hubin2;

import static com.elnevio.mobile.hubin2.LoginTest.alertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.client.HttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Products: list, class strip, detail, photos, SKU dialog, cart and buy, follow, phone, reviews, description, consults. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

	/**
	 * Stores an empty uid, so every test starts logged out unless it calls login itself.
	 */
	@Before
	public void setUp() {
		TestServer.start();
		login("");
	}

	/**
	 * Screens read the user from this stored uid when they send a request, so changing it affects
	 * activities that are already open, as the list test below relies on.
	 */
	static void login(String uid) {
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "uid", uid);
	}

	/**
	 * Builds an explicit intent with a single string extra; callers chain further extras onto the
	 * returned intent.
	 */
	static Intent intent(Class<? extends Activity> cls, String key, String value) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
	}

	/**
	 * setup() runs the activity through create, start and resume, so it is visible and has sent
	 * its first requests.
	 */
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * The result of waitFor is ignored, so await never fails on its own; settle then finishes
	 * pending work, and the test's later asserts catch a load that never came.
	 */
	static void await(BooleanSupplier cond) {
		TestServer.waitFor(cond);
		TestServer.settle();
	}

	/**
	 * Sets BaseActivity's private pageSize on this instance only; to affect the first load it must
	 * be set before setup, otherwise a later refresh picks it up.
	 */
	static void pageSize(BaseActivity a, int size) throws ReflectiveOperationException {
		java.lang.reflect.Field field = BaseActivity.class.getDeclaredField("pageSize");
		field.setAccessible(true);
		field.setInt(a, size);
	}

	/** The data rows of a list (header and footer left out). */
	static List<View> rows(ListView list) {
		// Header and footer rows have a negative item view type and sit outside the index bounds;
		// either test keeps them out. Each row is inflated fresh with a null convertView, so
		// clicks go through its own listeners, not the views on screen.
		List<View> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItemViewType(i) >= 0 && i >= list.getHeaderViewsCount()
					&& i < list.getAdapter().getCount() - list.getFooterViewsCount()) {
				out.add(list.getAdapter().getView(i, null, list));
			}
		}
		return out;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Button rightButton(Activity a) {
		// Takes the third child of the title view as its right button; the cast fails if that
		// child is not a Button.
		return (Button) ((TitleView) a.findViewById(R.id.title)).getChildAt(2);
	}

	static ProductsActivity search(String keyword) {
		// Opens the list in search mode with the keyword as "title", then waits and settles until
		// at least one product has arrived.
		ProductsActivity a = open(ProductsActivity.class, intent(ProductsActivity.class, "title", keyword).putExtra("seach", true));
		await(() -> !a.products.isEmpty());
		return a;
	}

	static Product_detailActivity detail(Intent intent) {
		Product_detailActivity a = open(Product_detailActivity.class, intent);
		// Waits until the detail shows a product name; the timeout is ignored, like in await.
		TestServer.waitFor(() -> text(a, R.id.tv_productname).length() > 0);
		return a;
	}

	static Product_detailActivity detail(String productId) {
		return detail(intent(Product_detailActivity.class, "product_id", productId));
	}

	/** A product's line among lines of the local (guest) cart. */
	static Product line(List<?> lines, String productId) {
		// Compares the id with getBrand on every line and keeps the last match, so with duplicates
		// the last line wins and null comes back when none matches.
		Product line = null;
		for (Object o : lines) {
			line = productId.equals(((Product) o).getBrand()) ? (Product) o : line;
		}
		return line;
	}

	static GridView skuValues(DialogProductPro dialog) {
		// The grid of SKU values lives in the first data row of the dialog's list.
		return (GridView) rows((ListView) dialog.findViewById(R.id.listview)).get(0).findViewById(R.id.gridview_home);
	}

	/** Picks the SKU value at sku (none when negative), taps "+" plus times and submits; the result or the next screen. */
	static Intent submit(DialogProductPro dialog, int sku, int plus) {
		if (sku >= 0) {
			GridView values = skuValues(dialog);
			// The grid is measured and laid out before the click; the view for position sku is
			// passed as the clicked item, with sku as both position and id.
			values.measure(0, 0);
			values.layout(0, 0, 400, 400);
			values.performItemClick(values.getAdapter().getView(sku, null, values), sku, sku);
		}
		// Each tap on add raises the quantity by one from its start of 1, so plus 2 gives 3, as
		// the SKU dialog test checks.
		for (int i = 0; i < plus; i++) {
			dialog.findViewById(R.id.imageView_add).performClick();
		}
		dialog.findViewById(R.id.bt_submit).performClick();
		// A dialog that finished with setResult yields its result intent; otherwise the screen it
		// started, such as Order1Activity for buy now, is returned.
		return shadowOf(dialog).getResultIntent() != null ? shadowOf(dialog).getResultIntent()
				: shadowOf(dialog).getNextStartedActivity();
	}

	/** Opens the SKU dialog that from started last and submits it. */
	static Intent chooseSku(Activity from, int sku, int plus) {
		// Takes the next recorded start of from, which must be the SKU dialog; it is removed from
		// the queue.
		Intent open = shadowOf(from).getNextStartedActivity();
		assertEquals(DialogProductPro.class.getName(), open.getComponent().getClassName());
		return submit(open(DialogProductPro.class, open), sku, plus);
	}

	/** Gives the choice made in the SKU dialog back to from as the dialog's result. */
	static void addThroughDialog(Activity from, int sku, int plus) {
		// peek leaves the request in place, and its intent is needed so receiveResult can match
		// the answer to the request; result code 1 is always sent.
		Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
		shadowOf(from).receiveResult(request, 1, chooseSku(from, sku, plus));
	}

	@Test
	public void listShowsTheFoundProductsWithPriceUnitSalesAndOrderButton() {
		List<View> rows = rows(search("炒面").listView);
		assertEquals(1, rows.size());
		// The row text is name, price with unit, and sales, one per line; the row button reads 点购
		// for this product.
		assertEquals("招牌炒面\n￥18.0/份\n销量:120", text(rows.get(0), R.id.tv_serve_info));
		assertEquals("点购", text(rows.get(0), R.id.bt_delete));

		List<View> service = rows(search("保洁").listView);
		// This product shows 面议 instead of a number, and its button reads 服务预定.
		assertEquals("家庭保洁\n面议/次\n销量:12", text(service.get(0), R.id.tv_serve_info));
		assertEquals("服务预定", text(service.get(0), R.id.bt_delete));
	}

	@Test
	public void listPagesThroughMoreUntilAllAreLoaded() throws Exception {
		ProductsActivity a = open(ProductsActivity.class, intent(ProductsActivity.class, "C_ProductGsid", "1002"));
		// Shop 1002 has two products, and with the default page size both fit, so the more button
		// stays hidden.
		TestServer.waitFor(() -> a.products.size() == 2);
		assertEquals(View.GONE, a.moreButton.getVisibility());
		// Set after the first load, the new page size takes effect only on the refresh that
		// onDropDown starts from the first page.
		pageSize(a, 1);
		TestServer.settle();
		a.listView.onDropDown();
		await(() -> a.products.size() == 1);
		assertEquals(1, rows(a.listView).size());
		// sorted by sales, most sold first
		assertTrue(text(rows(a.listView).get(0), R.id.tv_serve_info).startsWith("龙眼"));
		assertEquals(View.VISIBLE, a.moreButton.getVisibility());
		// The second page brings the list to both products and hides the more button, since
		// nothing is left to load.
		a.moreButton.performClick();
		await(() -> a.products.size() == 2);
		assertEquals(2, rows(a.listView).size());
		assertEquals(View.GONE, a.moreButton.getVisibility());
	}

	/** A next page of products, or of reviews, that fails to load (network drop) can be asked for again. */
	@Test
	public void failedNextPagesOfProductsAndReviews() throws Exception {
		ActivityController<ProductsActivity> list = Robolectric.buildActivity(ProductsActivity.class,
				intent(ProductsActivity.class, "C_ProductGsid", "1002"));
		// pageSize is set before setup so that the very first load already returns a single
		// product.
		pageSize(list.get(), 1);
		ProductsActivity a = list.setup().get();
		await(() -> a.products.size() == 1);
		// The list and the reviews screen share the application's HttpClient, so both failures go
		// through the same client.
		HttpClient client = ((Hubin2Application) a.getApplication()).getHttpClient();
		LoginTest.moreFailsOnce(a, client, "请求出错");
		a.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> a.products.size() == 2));

		ActivityController<ProductCommentActivity> reviews = Robolectric.buildActivity(ProductCommentActivity.class,
				intent(ProductCommentActivity.class, "product_id", "101"));
		// Two of product 101's three reviews fit the first page, leaving one for the failed and
		// retried next page.
		pageSize(reviews.get(), 2);
		ProductCommentActivity c = reviews.setup().get();
		await(() -> c.comments.size() == 2);
		LoginTest.moreFailsOnce(c, client, "无网络连接,稍候重试");
		c.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> c.comments.size() == 3));
	}

	@Test
	public void shopClassStripFiltersTheList() {
		ProductsActivity a = open(ProductsActivity.class,
				intent(ProductsActivity.class, "C_ProductGsid", "1001").putExtra("product_classid", 261));
		// The strip holds three classes, the first being 全部, while the list first shows both of
		// the shop's products.
		await(() -> a.classes.size() == 3 && a.products.size() == 2);
		GridView grid = (GridView) a.findViewById(R.id.gridview_class);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("全部", text(grid.getAdapter().getView(0, null, grid), R.id.tv_text));
		View fast = grid.getAdapter().getView(2, null, grid);
		assertEquals("快餐", text(fast, R.id.tv_text));
		assertEquals(2, rows(a.listView).size());

		// Tapping class 快餐 reloads the list with only its one product.
		fast.performClick();
		await(() -> a.products.size() == 1);
		List<View> rows = rows(a.listView);
		assertEquals(1, rows.size());
		assertTrue(text(rows.get(0), R.id.tv_serve_info).startsWith("海蛎煎"));
		rightButton(a).performClick(); // "已点菜单": this shop's cart
		assertEquals("1001", shadowOf(a).getNextStartedActivity().getStringExtra("C_ProductGsid"));

		// a brand's list (as HomeBrandClickListener opens it) brings up the strip once its products arrive
		ProductsActivity brand = open(ProductsActivity.class, intent(ProductsActivity.class, "C_ProductBrandid", "1"));
		await(() -> brand.classes.size() == 3 && brand.products.size() == 2);
		assertEquals(View.VISIBLE, brand.findViewById(R.id.gridview_class).getVisibility());
	}

	@Test
	public void rowOpensTheDetailWhichShowsTheProduct() {
		ProductsActivity a = search("炒面");
		rows(a.listView).get(0).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Product_detailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("product_id"));

		Product_detailActivity d = detail(next);
		assertEquals("招牌炒面", text(d, R.id.tv_productname));
		assertEquals("中餐", text(d, R.id.tv_productType));
		assertEquals("￥18/份", text(d, R.id.tv_price));
		// Each attribute is written as name:value followed by a line break, the last one included.
		assertEquals("口味:微辣\n产地:石狮\n", text(d, R.id.tv_quantily));
		assertEquals("(3人评价)", text(d, R.id.tv_comment));
		assertEquals(View.GONE, d.loadingView.getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.bt_cart).getVisibility());

		Product_detailActivity service = detail("105");
		assertEquals("面议", text(service, R.id.tv_price));
		assertEquals("服务预定", text(service, R.id.bt_buy));
		// A service product hides both the cart and the buy-amount buttons and relabels the
		// consult entry.
		assertEquals(View.GONE, service.findViewById(R.id.bt_cart).getVisibility());
		assertEquals(View.GONE, service.findViewById(R.id.bt_amount).getVisibility());
		assertEquals("服务咨询", text(service, R.id.tv_refer));
	}

	@Test
	public void arrowsWrapAndImageOpensThePhotoPagerWithTheProductImages() {
		Product_detailActivity d = detail("101");
		d.findViewById(R.id.imageview_left).performClick(); // the arrows wrap round the five images
		// Starting at image 0, left wraps to 4; right then wraps back to 0.
		assertEquals(4, d.imageIndex);
		d.findViewById(R.id.imageview_right).performClick();
		assertEquals(0, d.imageIndex);
		d.findViewById(R.id.imageS_product).performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(PhotoViewPagerActivity.class.getName(), next.getComponent().getClassName());
		PhotoViewPagerActivity photos = open(PhotoViewPagerActivity.class, next);
		ViewGroup pager = (ViewGroup) photos.findViewById(android.R.id.content);
		assertEquals(5, ((android.support.v4.view.ViewPager) pager.getChildAt(0)).getAdapter().getCount());
		// The pager receives the whole product as a parcelable, and its second image is this URL.
		assertEquals("http://pic3.mallsite.example/photos_upload/pic/p101b.png",
				((Product) next.getParcelableExtra("product")).getImages().get(1));
	}

	@Test
	public void skuDialogReturnsTheChosenSkuAndQuantity() {
		Product_detailActivity d = detail("101");
		d.findViewById(R.id.bt_cart).performClick();
		DialogProductPro dialog = open(DialogProductPro.class, shadowOf(d).getNextStartedActivity());
		GridView values = skuValues(dialog);
		assertEquals(2, values.getAdapter().getCount());
		assertEquals("大份", values.getAdapter().getItem(1));
		// The quantity does not drop below 1 when cut is tapped at 1.
		dialog.findViewById(R.id.imageView_cut).performClick();
		assertEquals("1", text(dialog, R.id.et_num));

		// Choosing value 1 and tapping add twice returns quantity 3 with SKU id "2" and text
		// 份量:大份.
		Intent result = submit(dialog, 1, 2);
		assertEquals(3, result.getIntExtra(Product_detailActivity.EXTRA_CART_NUM, 0));
		assertEquals("2", result.getStringExtra(Product_detailActivity.EXTRA_SKU_ID));
		assertEquals("份量:大份", result.getStringExtra(Product_detailActivity.EXTRA_SKU_TEXT));
	}

	@Test
	public void detailAddsToTheServerCartWhenLoggedInAndToTheLocalCartOtherwise() {
		login("1");
		Product_detailActivity d = detail("101");
		d.findViewById(R.id.bt_cart).performClick();
		// Logged in as user 1, the dialog's choice goes to the server cart.
		addThroughDialog(d, 0, 1);
		assertTrue(alertShows("加入购物车成功"));

		login("");
		Product_detailActivity guest = detail("103");
		guest.findViewById(R.id.bt_cart).performClick();
		addThroughDialog(guest, 1, 0);
		assertTrue(alertShows("加入购物车成功"));
		// Logged out, the choice lands in the local cart, whose line keeps the quantity in
		// sortOrder, the SKU id in specification and the SKU text in unit.
		Product line = line(new CartHelper(guest).getProducts(true), "103");
		assertEquals(1, line.getSortOrder());
		assertEquals("4", line.getSpecification());
		assertEquals("规格:五斤装", line.getUnit());
	}

	@Test
	public void listOrderButtonFetchesSkusThenAddsToTheLocalCartWhenLoggedOut() {
		ProductsActivity a = search("海蛎");
		rows(a.listView).get(0).findViewById(R.id.bt_delete).performClick();
		// The order button first fetches the product's SKUs, so settle lets that reply arrive
		// before the dialog opens.
		TestServer.settle();
		// A negative sku skips the value grid, and one add tap makes the quantity 2.
		addThroughDialog(a, -1, 1);
		assertTrue(alertShows("加入购物车成功"));
		assertEquals(2, line(new CartHelper(a).getProductsByGsid("1001"), "102").getSortOrder());

		login("1");
		rows(a.listView).get(0).findViewById(R.id.bt_delete).performClick();
		TestServer.settle();
		addThroughDialog(a, -1, 0);
		TestServer.settle();
		// After logging in, the local line is still at 2, so this second add did not go to the
		// local cart.
		assertEquals(2, line(new CartHelper(a).getProductsByGsid("1001"), "102").getSortOrder());
		assertTrue(alertShows("加入购物车成功"));
	}

	@Test
	public void buyNowAsksToLogInFirstThenGoesThroughTheDialogToTheOrder() {
		Product_detailActivity d = detail("101");
		d.findViewById(R.id.bt_amount).performClick();
		// Logged out, buy now opens the login screen with LoginType 2 instead of the dialog.
		Intent login = shadowOf(d).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(2, login.getIntExtra("LoginType", 0));

		login("1");
		d.findViewById(R.id.bt_amount).performClick();
		// Logged in, the dialog goes straight on to Order1Activity; value 1 and one add give the
		// line SKU "2" and quantity 2.
		Intent order = chooseSku(d, 1, 1);
		assertEquals(Order1Activity.class.getName(), order.getComponent().getClassName());
		Product line = (Product) order.getParcelableArrayListExtra("cart_to_order").get(0);
		assertEquals("101", line.getBrand());
		assertEquals(2, line.getSortOrder());
		assertEquals("2", line.getSpecification());
	}

	@Test
	public void followLogsInFirstThenFollows() {
		Product_detailActivity d = detail("101");
		rightButton(d).performClick();
		// Following asks for login with startActivityForResult and LoginType 4.
		Intent login = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(4, login.getIntExtra("LoginType", 0));
		login("1");
		// The uid is stored before the login result is fed back, so the follow request that
		// follows runs as user 1.
		shadowOf(d).receiveResult(login, 4, new Intent());
		assertTrue(alertShows("关注中成功"));
	}

	@Test
	public void phoneDialsAndConsultCalls() {
		Product_detailActivity d = detail("101");
		d.findViewById(R.id.tv_phone).performClick();
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent carries the shop's number as a tel URI.
		assertEquals("tel:0000-00000000", dial.getDataString());
		d.findViewById(R.id.tv_refer).performClick();
		// The consult entry places a call directly with ACTION_CALL instead of opening the dialer.
		assertEquals(Intent.ACTION_CALL, shadowOf(d).getNextStartedActivity().getAction());
	}

	@Test
	public void reviewsListTheProductsComments() {
		Product_detailActivity d = detail("101");
		d.findViewById(R.id.tv_comment).performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(ProductCommentActivity.class.getName(), next.getComponent().getClassName());
		ProductCommentActivity c = open(ProductCommentActivity.class, next);
		await(() -> c.comments.size() == 3);
		List<View> rows = rows(c.listView);
		assertEquals(3, rows.size());
		assertEquals("味道很好", text(rows.get(0), R.id.coment_info));
		assertEquals("zhangsan", text(rows.get(0), R.id.coment_manId));
		// All three reviews fit one page, so the more button stays hidden.
		assertEquals(View.GONE, c.moreButton.getVisibility());
	}

	@Test
	public void descriptionShowsTheProductHtml() {
		Product_detailActivity d = detail("101");
		d.findViewById(R.id.tv_product_info).performClick();
		ProductContentActivity c = open(ProductContentActivity.class, shadowOf(d).getNextStartedActivity());
		ShadowWebView web = shadowOf((WebView) c.findViewById(R.id.webviewProduct));
		// The description reaches the WebView through loadDataWithBaseURL with the product's HTML
		// as its data.
		assertEquals("<p>现炒现卖的招牌炒面。</p>", web.getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void consultsListAndPublish() {
		Product_referActivity refer = open(Product_referActivity.class, intent(Product_referActivity.class, "product_id", "102"));
		TestServer.settle();
		// Product 102 has no consults, so the list starts empty.
		assertEquals(0, rows(refer.listView).size());

		rightButton(refer).performClick();
		Product_referPubilcActivity pub = open(Product_referPubilcActivity.class, shadowOf(refer).getNextStartedActivity());
		pub.findViewById(R.id.bt_refer).performClick();
		assertTrue(alertShows("咨询内容不为空"));
		((EditText) pub.findViewById(R.id.et_refercontent)).setText("有大份吗？");
		pub.findViewById(R.id.bt_refer).performClick();
		assertTrue(alertShows("发表成功"));

		// The refresh pulls the newly published consult into the open list.
		refer.listView.onDropDown();
		await(() -> refer.items.size() == 1);
		List<View> rows = rows(refer.listView);
		assertEquals(1, rows.size());
		assertEquals("有大份吗？", text(rows.get(0), R.id.tv_Qcontent));
	}

	@Test
	public void errorRepliesShowTheServersMessage() {
		// For an unknown product the server's message is shown and the loading view is still
		// hidden.
		Product_detailActivity d = open(Product_detailActivity.class, intent(Product_detailActivity.class, "product_id", "999"));
		assertTrue(alertShows("该商品不存在"));
		assertEquals(View.GONE, d.loadingView.getVisibility());

		// An unknown shop id shows the server's own message in the same way.
		open(ProductsActivity.class, intent(ProductsActivity.class, "C_ProductGsid", "9999"));
		assertTrue(alertShows("商家不存在"));
	}
}
