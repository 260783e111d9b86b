package cn.prirorio.mobilecms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.Vouchers;
import cn.prirorio.mobilecms.bean.VouchersCode;
import cn.prirorio.mobilecms.dao.SuperDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The distinct duplicate rules of the save methods (the name-and-type pair is in TagAdminServiceTest,
 * the username in ManagerAdminServiceTest, the assigned id in WeiboAdminServiceTest).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class DuplicateSaveTest {

	@Autowired
	SuperDao superdao;

	@Autowired
	DeveloperAdminService developerAdminService;

	@Autowired
	AccountAdminService accountAdminService;

	@Autowired
	VouchersAdminService vouchersAdminService;

	@Autowired
	FeeAdminService feeAdminService;

	@Autowired
	VouchersCodeAdminService vouchersCodeAdminService;

	private Developer developer(String username, String companyCode) {
		Developer developer = new Developer();
		developer.setUsername(username);
		developer.setCompanyCode(companyCode);
		return developer;
	}

	/**
	 * Username and company code are each unique on their own; success returns the new id.
	 */
	@Test
	public void developerRefusesSameUsernameOrSameCompanyCode() {
		String name = "dev" + System.nanoTime(), code = "c" + System.nanoTime();
		int id = developerAdminService.saveDeveloper(developer(name, code));
		assertEquals(name, superdao.get(Developer.class, id).getUsername());
		assertEquals(-3, developerAdminService.saveDeveloper(developer(name, "c" + System.nanoTime())));
		assertEquals(-3, developerAdminService.saveDeveloper(developer("dev" + System.nanoTime(), code)));
	}

	/**
	 * One account per user id, and only for a user that exists; the username is copied from it.
	 */
	@Test
	public void accountRefusesSecondAccountAndMissingUser() {
		User user;
		int userId;
		do {
			// other jobs may already hold an account under the next user id
			user = new User();
			user.setUsername("user" + System.nanoTime());
			userId = superdao.insert(user);
		} while (superdao.get(Account.class, userId) != null);
		Account account = new Account();
		account.setUserId(userId);
		assertEquals(1, accountAdminService.saveAccount(account));
		assertEquals(user.getUsername(), superdao.get(Account.class, userId).getUsername());
		assertEquals(3, accountAdminService.saveAccount(account));
		Account orphan = new Account();
		orphan.setUserId(-1);
		assertEquals(4, accountAdminService.saveAccount(orphan));
	}

	/**
	 * A zero count is refused before the title; a saved batch gets its codes.
	 */
	@Test
	public void vouchersRefuseZeroCountAndSameTitleAndCreateCodes() {
		Vouchers vouchers = new Vouchers();
		vouchers.setTitle("v" + System.nanoTime());
		vouchers.setType(1);
		vouchers.setCount(0);
		assertEquals(4, vouchersAdminService.saveVouchers(vouchers));
		vouchers.setCount(3);
		assertEquals(1, vouchersAdminService.saveVouchers(vouchers));
		VouchersCode code = new VouchersCode();
		code.setVouchersId(vouchers.getId());
		long codes = superdao.getCount(code);
		assertTrue(codes > 0 && codes <= 3);
		Vouchers same = new Vouchers();
		same.setTitle(vouchers.getTitle());
		same.setType(1);
		same.setCount(3);
		assertEquals(3, vouchersAdminService.saveVouchers(same));
	}

	/**
	 * A code added by hand is refused only when the same code is already stored.
	 */
	@Test
	public void vouchersCodeRefusesSameCode() {
		VouchersCode code = new VouchersCode();
		code.setCode("vc" + System.nanoTime());
		assertEquals(1, vouchersCodeAdminService.saveVouchersCode(code));
		VouchersCode same = new VouchersCode();
		same.setCode(code.getCode());
		assertEquals(3, vouchersCodeAdminService.saveVouchersCode(same));
	}

	/**
	 * A fee is a duplicate when it points at the same article, chapter and detail; publish defaults to
	 * true.
	 */
	@Test
	public void feeRefusesSameTarget() {
		Chapter chapter = new Chapter();
		chapter.setTitle("ch" + System.nanoTime());
		int chapterId = superdao.insert(chapter);
		Fee fee = new Fee();
		fee.setChapterId(chapterId);
		fee.setPrice(1F);
		int id = feeAdminService.saveFee(fee);
		assertTrue(superdao.get(Fee.class, id).getPublish());
		Fee same = new Fee();
		same.setChapterId(chapterId);
		same.setPrice(2F);
		assertEquals(-3, feeAdminService.saveFee(same));
	}
}
