/*
 * Adds three display names to a recharge failure record: the creating user, the account user and
 * the auditing user. Each is stored exactly as given, with no trimming or null checks.
 */
package com.lanbelio.modelVO.account;

import com.lanbelio.model.account.RechargeErrorRecord;

/***
 *充值失败记录表
 * */
public class RechargeErrorRecoredVO extends RechargeErrorRecord {

	private String createUserName;
	
	private String accountUserName;
	
	private String auditUserName;
	
	public String getAuditUserName() {
		return auditUserName;
	}

	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	
	public String getAccountUserName() {
		return accountUserName;
	}

	public void setAccountUserName(String accountUserName) {
		this.accountUserName = accountUserName;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	
}
