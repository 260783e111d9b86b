/*
 * Checks the money and purchase operations of SuperDao against the configured database: paying an
 * order from an account balance, redeeming voucher codes, completing a payment, opening an
 * account, marking content as bought and posting comments. Helpers insert a user with a fresh
 * name, its account, an order with one product and a voucher code with its voucher, and signedIn
 * puts a user into a mock request's session, which buy and reChagnge read. Each operation answers
 * with a numeric code, 200 on success, and the tests check both the code and that a refusal leaves
 * balances and statuses as they were. Two tests also compare the pool's active connection count
 * before and after.
 */
package cn.prirorio.mobilecms.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.PayMent;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.Vouchers;
import cn.prirorio.mobilecms.bean.VouchersCode;
import cn.prirorio.mobilecms.bean.VouchersLog;
import cn.prirorio.mobilecms.bean.enu.PayType;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class SuperDaoImplTest {

	/**
	 * 86,400,000 ms; it places voucher validity windows one day either side of now.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	@Autowired
	SuperDao superdao;

	@Autowired
	BasicDataSource dataSource;

	private User user() {
		User user = new User();
		user.setUsername("u" + System.nanoTime());
		// insert returns the generated id, which later helpers key accounts, orders and products
		// on.
		user.setId(superdao.insert(user));
		return user;
	}

	private MockHttpServletRequest signedIn(User user) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		MobileSessionUtil.loginUser(user, request);
		return request;
	}

	private void account(User user, float amount) {
		Account account = new Account();
		account.setUserId(user.getId());
		account.setUsername(user.getUsername());
		account.setAmount(amount);
		account.setPublish(true);
		superdao.insert(account);
	}

	private float amount(User user) {
		// The account is loaded with the user's id as its key.
		return superdao.get(Account.class, user.getId()).getAmount();
	}

	/** an unpaid order of one product */
	private Order order(User user, float price) {
		Order order = new Order();
		order.setUserId(user.getId());
		order.setPrice(price);
		// Order and product both start unpaid; a successful buy moves both to STATUS_HAS_PAY.
		order.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
		order.setId(superdao.insert(order));
		OrderProduct op = new OrderProduct();
		op.setOrderId(order.getId());
		op.setUserId(user.getId());
		op.setPrice(price);
		op.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
		superdao.insert(op);
		return order;
	}

	private Integer productStatus(Order order) {
		OrderProduct op = new OrderProduct();
		op.setOrderId(order.getId());
		// The one product that order inserted for this order.
		return superdao.getList(op).get(0).getStatus();
	}

	/** a published code of a published voucher worth 5, valid from begin to end */
	private VouchersCode code(int type, Date begin, Date end) {
		Vouchers vouchers = new Vouchers();
		vouchers.setType(type);
		vouchers.setPrice(5f);
		vouchers.setPublish(true);
		vouchers.setBeginTime(begin);
		vouchers.setEndTime(end);
		VouchersCode code = new VouchersCode();
		code.setVouchersId(superdao.insert(vouchers));
		code.setCode("c" + System.nanoTime());
		code.setPublish(true);
		code.setId(superdao.insert(code));
		return code;
	}

	private VouchersCode code(int type) {
		// Valid from yesterday to tomorrow, so redeemable now.
		return code(type, new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + DAY));
	}

	private int recharge(VouchersCode code, User user) {
		// Passing true records the operator as "$ADMIN$"; the test that passes false finds the
		// user's id as operator instead.
		return superdao.reChagnge(code.getCode(), user.getId(), true, signedIn(user));
	}

	@Test
	public void buyTakesThePriceOnce() {
		User user = user();
		account(user, 10f);
		Order order = order(user, 3f);
		// A balance of 10 pays the price 3, leaving 7, and order and product are both marked paid.
		assertEquals(200, superdao.buy(order.getId(), signedIn(user)));
		assertEquals(7f, amount(user), 0.001);
		assertEquals(Integer.valueOf(Order.STATUS_HAS_PAY), superdao.get(Order.class, order.getId()).getStatus());
		assertEquals(Integer.valueOf(Order.STATUS_HAS_PAY), productStatus(order));
		// paid twice
		assertEquals(808, superdao.buy(order.getId(), signedIn(user)));
		// The repeated buy answers 808 and takes nothing.
		assertEquals(7f, amount(user), 0.001);
	}

	@Test
	public void buyRefuses() {
		User user = user();
		Order order = order(user, 3f);
		// No user in the session gives 804.
		assertEquals(804, superdao.buy(order.getId(), new MockHttpServletRequest()));
		// no account
		assertEquals(805, superdao.buy(order.getId(), signedIn(user)));
		account(user, 2f);
		// An order id that does not exist gives 810.
		assertEquals(810, superdao.buy(-1, signedIn(user)));
		// too little balance: nothing changes
		assertEquals(805, superdao.buy(order.getId(), signedIn(user)));
		// The 805 refusal, with 2 against a price of 3, leaves the balance and both statuses as
		// they were.
		assertEquals(2f, amount(user), 0.001);
		assertEquals(Integer.valueOf(Order.STATUS_DEFAULT_NOT_CHECK), superdao.get(Order.class, order.getId()).getStatus());
		assertEquals(Integer.valueOf(Order.STATUS_DEFAULT_NOT_CHECK), productStatus(order));
	}

	@Test
	public void reChagngeMultiCodeIsUsedOnce() {
		VouchersCode code = code(Vouchers.TYPE_DUO_CODE_DUO_REN);
		User user = user();
		// The user has no account yet; redemption opens one holding the voucher's 5.
		assertEquals(200, recharge(code, user));
		Account account = superdao.get(Account.class, user.getId());
		assertEquals(5f, account.getAmount(), 0.001);
		assertEquals(user.getUsername(), account.getUsername());
		VouchersCode used = superdao.get(VouchersCode.class, code.getId());
		// A code of this type is spent: unpublished and stamped with its user and time.
		assertFalse(used.getPublish());
		assertEquals(user.getId(), used.getUserId());
		assertNotNull(used.getUsedTime());
		PayMent example = new PayMent();
		example.setCode(code.getCode());
		List<PayMent> payments = superdao.getList(example);
		assertEquals(1, payments.size());
		PayMent payment = payments.get(0);
		// The redemption wrote one successful PayMent of the voucher type, tied to the user and
		// the code.
		assertEquals(Integer.valueOf(PayMent.PAYMENT_VOUCHERS), payment.getType());
		assertEquals(user.getId(), payment.getUserId());
		assertEquals(code.getId(), payment.getVoucherId());
		assertEquals(5f, payment.getPrice(), 0.001);
		assertTrue(payment.getSuccess());
		assertEquals("$ADMIN$", payment.getOperatorName());

		// A second user gets 822 for the spent code.
		assertEquals(822, recharge(code, user()));
	}

	/**
	 * Each redemption gives its connection back to the pool, so more of them in a row than the
	 * pool holds still answer.
	 */
	@Test
	public void reChagngeKeepsNoConnection() {
		User user = user();
		int active = dataSource.getNumActive();
		// The loop runs maxActive + 1 times, one more than the pool holds, so a connection kept by
		// each call would exhaust the pool; the active count is compared after every round.
		for (int i = 0; i <= dataSource.getMaxActive(); i++) {
			assertEquals(200, recharge(code(Vouchers.TYPE_DUO_CODE_DUO_REN), user));
			assertEquals(active, dataSource.getNumActive());
		}
	}

	@Test
	public void reChagngeSingleCodeOncePerUser() {
		// This type lets each user redeem the code once while the code stays published.
		VouchersCode code = code(Vouchers.TYPE_DAN_CODE_DUO_REN);
		User first = user();
		account(first, 1f);
		// Passing false records the user's own id as operator.
		assertEquals(200, superdao.reChagnge(code.getCode(), first.getId(), false, signedIn(first)));
		// An existing balance of 1 plus 5 gives 6.
		assertEquals(6f, amount(first), 0.001);
		PayMent example = new PayMent();
		example.setCode(code.getCode());
		assertEquals(first.getId(), superdao.getList(example).get(0).getOperatorId());
		// The same user again gets 822 and no credit.
		assertEquals(822, recharge(code, first));
		assertEquals(6f, amount(first), 0.001);

		User second = user();
		assertEquals(200, recharge(code, second));
		assertEquals(5f, amount(second), 0.001);
		VouchersLog log = new VouchersLog();
		log.setVouchersCodeId(code.getId());
		// One VouchersLog row per redemption, two in all.
		assertEquals(Long.valueOf(2), superdao.getCount(log));
		VouchersCode still = superdao.get(VouchersCode.class, code.getId());
		assertTrue(still.getPublish());
		assertNull(still.getUsedTime());
	}

	@Test
	public void reChagngeRefuses() {
		User user = user();
		// A null code and an unknown code both give 821.
		assertEquals(821, superdao.reChagnge(null, user.getId(), true, signedIn(user)));
		assertEquals(821, superdao.reChagnge("unknown" + System.nanoTime(), user.getId(), true, signedIn(user)));

		VouchersCode used = code(Vouchers.TYPE_DUO_CODE_DUO_REN);
		used.setUsedTime(new Date());
		superdao.update(used);
		// A code with a used time gives 822.
		assertEquals(822, recharge(used, user));

		VouchersCode unpublished = code(Vouchers.TYPE_DUO_CODE_DUO_REN);
		unpublished.setPublish(false);
		superdao.update(unpublished);
		// An unpublished code gives 823.
		assertEquals(823, recharge(unpublished, user));

		VouchersCode ofUnpublished = code(Vouchers.TYPE_DUO_CODE_DUO_REN);
		Vouchers vouchers = superdao.get(Vouchers.class, ofUnpublished.getVouchersId());
		vouchers.setPublish(false);
		superdao.update(vouchers);
		// A published code of an unpublished voucher gives 821, the same as an unknown code.
		assertEquals(821, recharge(ofUnpublished, user));

		long now = System.currentTimeMillis();
		// A window starting tomorrow gives 825; one that ended yesterday gives 826.
		assertEquals(825, recharge(code(Vouchers.TYPE_DUO_CODE_DUO_REN, new Date(now + DAY), new Date(now + 2 * DAY)), user));
		assertEquals(826, recharge(code(Vouchers.TYPE_DUO_CODE_DUO_REN, new Date(now - 2 * DAY), new Date(now - DAY)), user));

		VouchersCode valid = code(Vouchers.TYPE_DUO_CODE_DUO_REN);
		// Without a signed-in user the answer is 201, no account is opened and the code stays
		// unused.
		assertEquals(201, superdao.reChagnge(valid.getCode(), user.getId(), true, new MockHttpServletRequest()));
		assertNull(superdao.get(Account.class, user.getId()));
		assertNull(superdao.get(VouchersCode.class, valid.getId()).getUsedTime());
	}

	@Test
	public void tradeCreditsOnce() {
		User user = user();
		PayMent payment = new PayMent();
		payment.setUserId(user.getId());
		payment.setPrice(4f);
		payment.setSuccess(false);
		payment.setStatus("createed");
		// An unfinished payment of 4 for a user who has no account yet.
		int id = superdao.insert(payment);
		int active = dataSource.getNumActive();
		// no account yet: one is opened
		assertEquals(200, superdao.trade(id));
		// trade hands its connection back to the pool.
		assertEquals(active, dataSource.getNumActive());
		assertEquals(4f, amount(user), 0.001);
		PayMent paid = superdao.get(PayMent.class, id);
		assertTrue(paid.getSuccess());
		assertEquals(PayMent.STATUS_PAYED, paid.getStatus());
		// A payment already marked paid gives 872 and is not credited again.
		assertEquals(872, superdao.trade(id));
		assertEquals(4f, amount(user), 0.001);
	}

	@Test
	public void initAccountOpensOnce() {
		User user = user();
		// A new account starts at 0 and published.
		Account account = superdao.initAccount(user.getId(), user.getUsername());
		assertEquals(0f, account.getAmount(), 0.001);
		assertTrue(account.getPublish());
		assertEquals(user.getUsername(), superdao.get(Account.class, user.getId()).getUsername());
		account.setAmount(3f);
		superdao.update(account);
		// A second call returns the existing account with its balance of 3 rather than a fresh
		// one.
		assertEquals(3f, superdao.initAccount(user.getId(), user.getUsername()).getAmount(), 0.001);
	}

	/**
	 * Inserts one order product row for the user; the tests below vary its pay type, target ids
	 * and status.
	 */
	private void paid(User user, int type, Integer articleId, Integer chapterId, Integer detailId, int status) {
		OrderProduct op = new OrderProduct();
		op.setUserId(user.getId());
		op.setType(type);
		op.setArticleId(articleId);
		op.setChapterId(chapterId);
		op.setDetailId(detailId);
		op.setStatus(status);
		superdao.insert(op);
	}

	@Test
	public void initIsBuyMagazineAndVisual() {
		User buyer = user();
		User other = user();
		Article mag = new Article();
		mag.init();
		mag.setMenuId(Menu.MENU_ARTICLE);
		mag.setId(superdao.insert(mag));
		paid(buyer, PayType.PAYTYPE_FH_MAG, mag.getId(), null, null, Order.STATUS_HAS_PAY);
		// an unpaid order does not count
		paid(other, PayType.PAYTYPE_FH_MAG, mag.getId(), null, null, Order.STATUS_DEFAULT_NOT_CHECK);
		mag.setListChapter(Arrays.asList(new Chapter()));
		// Buying the magazine marks both it and the chapter in its attached list as bought.
		assertTrue(superdao.initIsBuy(mag, Menu.MENU_ARTICLE, buyer.getId()));
		assertTrue(mag.getIsBuy());
		assertTrue(mag.getListChapter().get(0).getIsBuy());
		Article notBought = superdao.get(Article.class, mag.getId());
		assertFalse(superdao.initIsBuy(notBought, Menu.MENU_ARTICLE, other.getId()));
		// Boolean.TRUE.equals accepts both false and null here.
		assertFalse(Boolean.TRUE.equals(notBought.getIsBuy()));

		Detail visual = new Detail();
		visual.setId(superdao.insert(visual));
		paid(buyer, PayType.PAYTYPE_FH_VISUAL, null, null, visual.getId(), Order.STATUS_HAS_PAY);
		// The visual is matched by detail id under PAYTYPE_FH_VISUAL; Detail exposes its flag as
		// getIsbuy.
		assertTrue(superdao.initIsBuy(visual, Menu.MENU_COOIMAGE, buyer.getId()));
		assertTrue(visual.getIsbuy());
		Detail notBoughtVisual = superdao.get(Detail.class, visual.getId());
		assertFalse(superdao.initIsBuy(notBoughtVisual, Menu.MENU_COOIMAGE, other.getId()));
		assertFalse(notBoughtVisual.getIsbuy());
	}

	@Test
	public void initIsBuyComic() {
		User user = user();
		Article comic = new Article();
		comic.init();
		comic.setMenuId(Menu.MENU_COMIC);
		comic.setIsfree(false);
		// A paid comic whose first chapter is free, at 2 per chapter.
		comic.setFreeChapter(1);
		comic.setPriceChapter(2f);
		comic.setId(superdao.insert(comic));
		Integer[] ids = new Integer[2];
		for (int i = 0; i < 2; i++) {
			Chapter chapter = new Chapter();
			chapter.setArticleId(comic.getId());
			chapter.setPublish(true);
			ids[i] = superdao.insert(chapter);
		}
		// Only the second chapter is paid for.
		paid(user, PayType.PAYTYPE_FH_COMIC_CHAPTER, comic.getId(), ids[1], null, Order.STATUS_HAS_PAY);

		Chapter example = new Chapter();
		example.setArticleId(comic.getId());
		// Ordering by id puts the chapter of ids[0] first in chapters.
		superdao.addOrderBy("id:asc");
		List<Chapter> chapters = superdao.getList(example);
		assertTrue(superdao.initIsBuy(chapters, Menu.MENU_COMIC, user.getId()));
		assertFalse(chapters.get(0).getIsBuy());
		// Each chapter in the list gets its own flag.
		assertTrue(chapters.get(1).getIsBuy());

		// the whole comic is bought only when every published chapter is; chapters get their prices
		Article article = superdao.get(Article.class, comic.getId());
		superdao.initIsBuy(article, Menu.MENU_COMIC, user.getId());
		// One of two published chapters bought leaves the comic unbought.
		assertFalse(article.getIsBuy());
		paid(user, PayType.PAYTYPE_FH_COMIC_CHAPTER, comic.getId(), ids[0], null, Order.STATUS_HAS_PAY);
		article = superdao.get(Article.class, comic.getId());
		// A fresh copy is read so the flag comes only from this call.
		superdao.initIsBuy(article, Menu.MENU_COMIC, user.getId());
		assertTrue(article.getIsBuy());
		article.setListChapter(chapters);
		superdao.initIsBuy(article, Menu.MENU_COMIC, user.getId());
		// With a list attached, chapter 1 falls within the one free chapter and chapter 2 takes
		// the price 2.
		assertTrue(chapters.get(0).getIsfree());
		assertEquals(2f, chapters.get(1).getPrice(), 0.001);
	}

	@Test
	public void commentCountsOnArticleAndDetail() throws ApiException {
		Article article = new Article();
		article.init();
		article.setId(superdao.insert(article));
		Comment comment = new Comment();
		comment.setType(Comment.TYPE_ARTICLE);
		comment.setArticleId(article.getId());
		comment.setDesc("text");
		// comment returns the new id and raises the article's comment count to 1.
		int id = superdao.comment(comment);
		assertEquals(article.getId(), superdao.get(Comment.class, id).getArticleId());
		assertEquals(Integer.valueOf(1), superdao.get(Article.class, article.getId()).getCommentCount());

		// a detail that never had a count
		Detail detail = new Detail();
		// The detail's count was never set, yet one comment makes it 1.
		detail.setId(superdao.insert(detail));
		comment = new Comment();
		comment.setType(Comment.TYPE_DETAIL);
		comment.setDetailId(detail.getId());
		assertTrue(superdao.comment(comment) > 0);
		assertEquals(Integer.valueOf(1), superdao.get(Detail.class, detail.getId()).getCommentCount());

		comment = new Comment();
		comment.setType(Comment.TYPE_ARTICLE);
		comment.setArticleId(-1);
		try {
			superdao.comment(comment);
			// fail() ends the test if no ApiException is thrown; a missing article gives code
			// "905".
			fail();
		} catch (ApiException e) {
			assertEquals("905", e.getCode());
		}
	}
}
