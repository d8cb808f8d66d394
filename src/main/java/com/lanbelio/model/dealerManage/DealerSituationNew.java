package com.lanbelio.model.dealerManage;

import com.lanbelio.model.system.SystemFile;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A dealer incident: the breach, its handling and its audit.
 */
public class DealerSituationNew implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Long dealerId;
	private String dealerName;
	private String storeCode;
	private Long firstAuditUser;
	private Long storeId;
	private Short state;
	private Short illegalType;
	private String illegalDescripe;
	private String handoverReason;
	private Integer canAudit;
	private String typeName;
	private List<SystemFile> illegalFileList;
	private String handleStep;
	private List<SystemFile> dealFileList;
	private String handleResult;
	private List<SystemFile> handleFileList;
	private String memo;
	private String createPersonName;
	private String createPartment;
	private String firstAuditUserName;
	private String firstPartment;
	private String handlePerson;
	private String handlePartment;
	private String auditName;
	private String auditPartment;
	private Integer[] handleIds;
	private Long handlePersonId;
	private Date handleTime;
	private Long auditId;
	private Date createTime;
	private Integer canEdit;
	private Long createPerson;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public Long getFirstAuditUser() {
		return firstAuditUser;
	}

	public void setFirstAuditUser(Long firstAuditUser) {
		this.firstAuditUser = firstAuditUser;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public Short getIllegalType() {
		return illegalType;
	}

	public void setIllegalType(Short illegalType) {
		this.illegalType = illegalType;
	}

	public String getIllegalDescripe() {
		return illegalDescripe;
	}

	public void setIllegalDescripe(String illegalDescripe) {
		this.illegalDescripe = illegalDescripe;
	}

	public String getHandoverReason() {
		return handoverReason;
	}

	public void setHandoverReason(String handoverReason) {
		this.handoverReason = handoverReason;
	}

	public Integer getCanAudit() {
		return canAudit;
	}

	public void setCanAudit(Integer canAudit) {
		this.canAudit = canAudit;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<SystemFile> getIllegalFileList() {
		return illegalFileList;
	}

	public void setIllegalFileList(List<SystemFile> illegalFileList) {
		this.illegalFileList = illegalFileList;
	}

	public String getHandleStep() {
		return handleStep;
	}

	public void setHandleStep(String handleStep) {
		this.handleStep = handleStep;
	}

	public List<SystemFile> getDealFileList() {
		return dealFileList;
	}

	public void setDealFileList(List<SystemFile> dealFileList) {
		this.dealFileList = dealFileList;
	}

	public String getHandleResult() {
		return handleResult;
	}

	public void setHandleResult(String handleResult) {
		this.handleResult = handleResult;
	}

	public List<SystemFile> getHandleFileList() {
		return handleFileList;
	}

	public void setHandleFileList(List<SystemFile> handleFileList) {
		this.handleFileList = handleFileList;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCreatePersonName() {
		return createPersonName;
	}

	public void setCreatePersonName(String createPersonName) {
		this.createPersonName = createPersonName;
	}

	public String getCreatePartment() {
		return createPartment;
	}

	public void setCreatePartment(String createPartment) {
		this.createPartment = createPartment;
	}

	public String getFirstAuditUserName() {
		return firstAuditUserName;
	}

	public void setFirstAuditUserName(String firstAuditUserName) {
		this.firstAuditUserName = firstAuditUserName;
	}

	public String getFirstPartment() {
		return firstPartment;
	}

	public void setFirstPartment(String firstPartment) {
		this.firstPartment = firstPartment;
	}

	public String getHandlePerson() {
		return handlePerson;
	}

	public void setHandlePerson(String handlePerson) {
		this.handlePerson = handlePerson;
	}

	public String getHandlePartment() {
		return handlePartment;
	}

	public void setHandlePartment(String handlePartment) {
		this.handlePartment = handlePartment;
	}

	public String getAuditName() {
		return auditName;
	}

	public void setAuditName(String auditName) {
		this.auditName = auditName;
	}

	public String getAuditPartment() {
		return auditPartment;
	}

	public void setAuditPartment(String auditPartment) {
		this.auditPartment = auditPartment;
	}

	public Integer[] getHandleIds() {
		return handleIds;
	}

	public void setHandleIds(Integer[] handleIds) {
		this.handleIds = handleIds;
	}

	public Long getHandlePersonId() {
		return handlePersonId;
	}

	public void setHandlePersonId(Long handlePersonId) {
		this.handlePersonId = handlePersonId;
	}

	public Date getHandleTime() {
		return handleTime;
	}

	public void setHandleTime(Date handleTime) {
		this.handleTime = handleTime;
	}

	public Long getAuditId() {
		return auditId;
	}

	public void setAuditId(Long auditId) {
		this.auditId = auditId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getCanEdit() {
		return canEdit;
	}

	public void setCanEdit(Integer canEdit) {
		this.canEdit = canEdit;
	}

	public Long getCreatePerson() {
		return createPerson;
	}

	public void setCreatePerson(Long createPerson) {
		this.createPerson = createPerson;
	}
}
