-- Schema of the main database "omnistore" (pool alias proxool.osdb): the tables and views the
-- code reads and writes, with the columns its SQL and its beans use.
-- Plain T-SQL that SQL Server and H2 (MODE=MSSQLServer) both run. The SQL Server stand-in
-- (com.microsoft.sqlserver.jdbc.SQLServerDriver in stubs/) runs it on an empty database.
-- Display and raw names hold Base64 text. Flags are TINYINT 0/1 (H2 treats BIT as BOOLEAN, which
-- compares with neither 1 nor '0' as T-SQL allows); ids and sizes are BIGINT.

-- accounts, login and tokens

CREATE TABLE AccountInfo (
  [Account] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [UserId] NVARCHAR(255) NULL,
  [Passwd] NVARCHAR(255) NULL,
  [HashPwd] NVARCHAR(255) NULL,
  [Email] NVARCHAR(255) NULL,
  [Status] INT NULL,
  [Language] NVARCHAR(32) NULL,
  [Sid] NVARCHAR(64) NULL,
  [LastAccessIp] NVARCHAR(64) NULL,
  [LastAccessTime] DATETIME NULL,
  [CreateTime] DATETIME NULL,
  [CountryCode] NVARCHAR(16) NULL,
  [Gender] INT NULL,
  [Age] INT NULL,
  [CredentialId] NVARCHAR(255) NULL,
  [CredentialState] INT NULL
);
CREATE UNIQUE INDEX IX_AccountInfo_UserId ON AccountInfo ([UserId]);

CREATE TABLE AccountServiceState (
  [Account] BIGINT NOT NULL,
  [ServiceId] INT NOT NULL,
  [State] INT NULL,
  [ChangeDate] DATETIME NULL,
  [ExtensionStateStartTime] DATETIME NULL,
  [ExtensionStateEndTime] DATETIME NULL,
  [ExtensionStartTime] DATETIME NULL,
  PRIMARY KEY ([Account], [ServiceId])
);

CREATE TABLE AuthDomainUniqueId (
  [Account] BIGINT NOT NULL,
  [AuthDomain] NVARCHAR(255) NOT NULL,
  [DomainUniqueId] NVARCHAR(255) NULL,
  PRIMARY KEY ([Account], [AuthDomain])
);

CREATE TABLE AuthErrorCount (
  [UserId] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [ErrorCount] INT NULL,
  [Captcha] NVARCHAR(255) NULL,
  [LastAccessTime] DATETIME NULL
);

CREATE TABLE CredentialState (
  [Account] BIGINT NOT NULL PRIMARY KEY,
  [CredentialId] NVARCHAR(255) NULL,
  [CredentialState] INT NULL
);

CREATE TABLE LockedAccount (
  [Account] NVARCHAR(255) NULL,
  [Ip] NVARCHAR(64) NULL,
  [Modifiedtime] DATETIME NULL
);

CREATE TABLE LoginHistory (
  [Account] BIGINT NULL,
  [LoginTime] DATETIME NULL,
  [ClientIP] NVARCHAR(64) NULL,
  [ProxyIP] NVARCHAR(64) NULL,
  [SID] NVARCHAR(64) NULL
);

CREATE TABLE TokenTable (
  [Token] NVARCHAR(255) NOT NULL,
  [Account] BIGINT NULL,
  [UserId] NVARCHAR(255) NULL,
  [RelayId] NVARCHAR(255) NOT NULL,
  [Sid] NVARCHAR(64) NULL,
  [Time] DATETIME NULL,
  [RemoteIP] NVARCHAR(64) NULL,
  [ClientType] INT NULL,
  [osver] NVARCHAR(255) NULL,
  [UserAgent] NVARCHAR(255) NULL,
  [ClientVersion] NVARCHAR(64) NULL,
  [Manufacturer] NVARCHAR(255) NULL,
  [ProductName] NVARCHAR(255) NULL,
  [SkuNumber] NVARCHAR(255) NULL,
  [x_ver] NVARCHAR(64) NULL,
  PRIMARY KEY ([Token], [RelayId])
);

CREATE TABLE UserAccessCode (
  [Account] BIGINT NOT NULL PRIMARY KEY,
  [AccessCode] NVARCHAR(255) NULL
);

CREATE TABLE UserIndex (
  [Account] BIGINT NOT NULL PRIMARY KEY,
  [FileUpdated] TINYINT NULL,
  [FolderUpdated] TINYINT NULL,
  [LastFileModifiedTime] DATETIME NULL
);

CREATE TABLE Provision (
  [Account] BIGINT NULL,
  [ProvisionKey] NVARCHAR(255) NULL,
  [ClientType] INT NULL,
  [Manufacturer] NVARCHAR(255) NULL,
  [ProductName] NVARCHAR(255) NULL,
  [ClientVersion] NVARCHAR(64) NULL
);

CREATE TABLE ManufacturerProductName (
  [Manufacturer] NVARCHAR(255) NULL,
  [ProductName] NVARCHAR(255) NULL,
  [Remark] NVARCHAR(255) NULL
);

CREATE TABLE ManufacturerUser (
  [Manufacturer] NVARCHAR(255) NULL,
  [UserId] NVARCHAR(255) NULL
);

CREATE TABLE ContentProviderAccount (
  [Account] BIGINT NULL,
  [Kind] INT NULL,
  [Remark] NVARCHAR(255) NULL
);

CREATE TABLE Mail (
  [Account] NVARCHAR(255) NULL,
  [ServiceId] NVARCHAR(64) NULL,
  [sender] NVARCHAR(255) NULL,
  [receiver] NVARCHAR(255) NULL,
  [mailType] NVARCHAR(64) NULL,
  [parameters] NVARCHAR(MAX) NULL
);

CREATE TABLE Notifystatechange (
  [Account] NVARCHAR(255) NULL,
  [Service] NVARCHAR(64) NULL,
  [language] NVARCHAR(32) NULL,
  [scenario] INT NULL,
  [packagename] NVARCHAR(255) NULL,
  [initialdate] NVARCHAR(64) NULL,
  [expiredate] NVARCHAR(64) NULL,
  [extendenddate] NVARCHAR(64) NULL,
  [beforedeletedate] NVARCHAR(64) NULL
);

-- quota, packages and service state

CREATE TABLE UserServiceQuota (
  [Account] BIGINT NOT NULL PRIMARY KEY,
  [PackageId] INT NULL,
  [PackageDisplay] NVARCHAR(255) NULL,
  [Capacity] INT NULL,
  [ConcurrentSession] INT NULL,
  [Download] INT NULL,
  [Upload] INT NULL,
  [DownloadBandwidth] INT NULL,
  [UploadBandwidth] INT NULL,
  [UploadBandwidthChangedTime] DATETIME NULL,
  [MaxFileSize] BIGINT NULL,
  [ShareGroup] INT NULL,
  [MaxBackupPC] INT NULL,
  [StorageType] INT NULL,
  [HasEncryption] TINYINT NULL,
  [IsEmailConfirmed] INT NULL,
  [FeatureList] NVARCHAR(MAX) NULL,
  [Expire] DATETIME NULL,
  [Time] DATETIME NULL
);

CREATE TABLE UserQuotaTable (
  [Account] BIGINT NOT NULL PRIMARY KEY,
  [UsedSpace] BIGINT NULL,
  [UsedQuota] BIGINT NULL,
  [FileTypeModifyTime] DATETIME NULL,
  [LastExeTime] DATETIME NULL,
  [Time] DATETIME NULL
);

CREATE TABLE GroupServiceQuota (
  [GroupName] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [PackageId] NVARCHAR(64) NULL,
  [IsUsingOTP] TINYINT NULL,
  [Quota] INT NULL,
  [DownloadBandwidth] INT NULL,
  [UploadBandwidth] INT NULL,
  [MaxFileSize] INT NULL,
  [StorageType] INT NULL,
  [ShareGroup] INT NULL,
  [MaxBackupPC] INT NULL
);

CREATE TABLE PrivateCloudGroup (
  [GroupName] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [PackageId] NVARCHAR(64) NULL,
  [IsUsingOTP] TINYINT NULL,
  [Quota] INT NULL,
  [DownloadBandwidth] INT NULL,
  [UploadBandwidth] INT NULL,
  [MaxFileSize] INT NULL,
  [StorageType] INT NULL,
  [ShareGroup] INT NULL,
  [MaxBackupPC] INT NULL
);

CREATE TABLE PackageAttr (
  [PackageId] INT NOT NULL PRIMARY KEY,
  [PackageAttrs] NVARCHAR(MAX) NULL,
  [FeatureList] NVARCHAR(MAX) NULL
);

CREATE TABLE CommercialAccount (
  [commercialId] BIGINT NOT NULL,
  [Account] BIGINT NOT NULL,
  [isAdmin] TINYINT NULL,
  [ExpiredDate] DATETIME NULL,
  [UserState] INT NULL,
  [LastUserState] INT NULL,
  [Nickname] NVARCHAR(255) NULL,
  [AvatarURL] NVARCHAR(1024) NULL
);

CREATE TABLE UserMerchandise (
  [Account] BIGINT NULL,
  [TxId] NVARCHAR(255) NULL,
  [TxTime] DATETIME NULL,
  [MerchandiseId] NVARCHAR(255) NULL,
  [MerchandiseName] NVARCHAR(255) NULL,
  [DisplayName] NVARCHAR(255) NULL,
  [Type] NVARCHAR(64) NULL,
  [Value] BIGINT NULL,
  [Unit] NVARCHAR(64) NULL,
  [Duration] INT NULL,
  [BeginTime] DATETIME NULL,
  [EndTime] DATETIME NULL,
  [Status] INT NULL,
  [remark] NVARCHAR(255) NULL,
  [LastModified] DATETIME NULL,
  [LocalModifiedAt] DATETIME NULL
);

CREATE TABLE ShareDownloadQuota (
  [accountid] BIGINT NOT NULL,
  [datestring] NVARCHAR(32) NOT NULL,
  [enablequotalimit] INT NULL,
  [notifyEmail] BIGINT NULL,
  [quotaUsage] BIGINT NULL,
  PRIMARY KEY ([accountid], [datestring])
);

-- the file and folder tree

CREATE TABLE UserFolderTable (
  [FolderId] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [Account] BIGINT NULL,
  [Parent] BIGINT NULL,
  [RootFolderId] BIGINT NULL,
  [RootFolder] BIGINT NULL,
  [Display] NVARCHAR(1024) NULL,
  [RawFolderName] NVARCHAR(1024) NULL,
  [Attribute] NVARCHAR(MAX) NULL,
  [IsSharing] TINYINT NULL,
  [IsEncrypted] TINYINT NULL,
  [IsBackupFolder] TINYINT NULL,
  [IsHidden] TINYINT NULL,
  [IsDeleted] TINYINT NULL,
  [IsOrigDeleted] TINYINT NULL,
  [TreeSize] BIGINT NULL,
  [Time] DATETIME NULL,
  [TimeForSyncCheck] BIGINT NULL,
  [MachineName] NVARCHAR(255) NULL,
  [FInfo] NVARCHAR(255) NULL,
  [ContributorAccount] BIGINT NULL
);
CREATE INDEX IX_UserFolderTable_Parent ON UserFolderTable ([Account], [Parent]);

CREATE TABLE UserFileTable (
  [FileId] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [Account] BIGINT NULL,
  [Parent] BIGINT NULL,
  [RootFolderId] BIGINT NULL,
  [Display] NVARCHAR(1024) NULL,
  [RawFileName] NVARCHAR(1024) NULL,
  [FileExtension] NVARCHAR(64) NULL,
  [MIMEType] NVARCHAR(255) NULL,
  [FileSize] BIGINT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [Attribute] NVARCHAR(MAX) NULL,
  [IsEncrypted] TINYINT NULL,
  [IsDeleted] TINYINT NULL,
  [IsOrigDeleted] TINYINT NULL,
  [IsBackupFile] TINYINT NULL,
  [IsInfected] TINYINT NULL,
  [Time] DATETIME NULL,
  [TotalTrunk] INT NULL,
  [Version] INT NULL,
  [UploadIP] NVARCHAR(64) NULL,
  [LastScanTime] DATETIME NULL,
  [VirusPatternFileVersion] NVARCHAR(64) NULL,
  [Status] INT NULL,
  [CSID] BIGINT NULL,
  [Checksum] NVARCHAR(255) NULL,
  [SID] NVARCHAR(64) NULL,
  [PastVersionSize] BIGINT NULL,
  [LastChangeTime] BIGINT NULL,
  [TimeForSyncCheck] BIGINT NULL,
  [MachineName] NVARCHAR(255) NULL,
  [FInfo] NVARCHAR(255) NULL,
  [ContributorAccount] BIGINT NULL,
  [PrivacyNorms] INT NULL
);
CREATE INDEX IX_UserFileTable_Parent ON UserFileTable ([Account], [Parent]);

CREATE TABLE UserFolderMetadata (
  [FolderId] BIGINT NULL,
  [Language] NVARCHAR(32) NULL,
  [Tag] NVARCHAR(255) NULL,
  [Name] NVARCHAR(255) NULL,
  [Version] NVARCHAR(64) NULL,
  [Display] NVARCHAR(1024) NULL,
  [Description] NVARCHAR(MAX) NULL,
  [Domain] NVARCHAR(255) NULL,
  [Author] NVARCHAR(255) NULL
);

CREATE TABLE UserFileMetadata (
  [FileId] BIGINT NULL,
  [Language] NVARCHAR(32) NULL,
  [Tag] NVARCHAR(255) NULL,
  [Name] NVARCHAR(255) NULL,
  [Version] NVARCHAR(64) NULL,
  [Display] NVARCHAR(1024) NULL,
  [Description] NVARCHAR(MAX) NULL,
  [Domain] NVARCHAR(255) NULL,
  [Author] NVARCHAR(255) NULL
);

CREATE TABLE ChecksumTable (
  [CSID] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [Checksum] NVARCHAR(255) NULL,
  [FileSize] BIGINT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [IsInfected] TINYINT NULL,
  [Count] BIGINT NULL,
  [Status] NVARCHAR(16) NULL,
  [StorageType] INT NULL
);

CREATE TABLE FileDiffTrunkTable (
  [ID] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [FileId] BIGINT NULL,
  [Version] INT NULL,
  [CSID] BIGINT NULL,
  [TrunkFolderPath1] NVARCHAR(1024) NULL,
  [TrunkFolderPath2] NVARCHAR(1024) NULL,
  [FileSize] BIGINT NULL,
  [CreateTime] DATETIME NULL,
  [SID] NVARCHAR(64) NULL,
  [ContributorAccount] BIGINT NULL,
  [PrivacyNorms] INT NULL
);

CREATE TABLE RecycledLocations (
  [SerialId] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [Time] DATETIME NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [IsFolder] TINYINT NULL
);

CREATE TABLE PendingDeleteFolder (
  [Account] BIGINT NULL,
  [FolderId] BIGINT NULL,
  [IsDeleted] INT NULL,
  [IsOrigDeleted] INT NULL,
  [FileIsDeleted] INT NULL,
  [FileIsOrigDeleted] INT NULL,
  [LastModifiedTime] DATETIME NULL,
  [Status] INT NULL
);

CREATE TABLE PendingUpdateTreeSizeAndQuota (
  [Account] BIGINT NULL,
  [FolderId] BIGINT NULL,
  [IsReCal] INT NULL DEFAULT 0,
  [LastModifiedTime] DATETIME NULL DEFAULT GETDATE(),
  [Status] INT NULL DEFAULT 0
);

CREATE TABLE PendingUpdateWokrerState (
  [Workerid] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [Workingtime] NVARCHAR(64) NULL,
  [Type] NVARCHAR(64) NULL,
  [Message] NVARCHAR(MAX) NULL,
  [ID] NVARCHAR(255) NULL
);

CREATE TABLE UserLostFiles (
  [Account] BIGINT NULL,
  [FileId] BIGINT NULL,
  [Parent] BIGINT NULL,
  [RootFolderId] BIGINT NULL,
  [Checksum] NVARCHAR(255) NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [FileSize] BIGINT NULL,
  [IsEncrypted] TINYINT NULL,
  [IsBackupFile] TINYINT NULL,
  [IsRecovered] INT NULL,
  [Message] NVARCHAR(MAX) NULL
);

CREATE TABLE UploadTransaction (
  [TransactionId] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [FileDisplay] NVARCHAR(1024) NULL,
  [Parent] BIGINT NULL,
  [FileId] BIGINT NULL,
  [SyncFolderId] BIGINT NULL,
  [UploaderAccount] BIGINT NULL,
  [Checksum] NVARCHAR(255) NULL,
  [ChecksumGen] NVARCHAR(255) NULL,
  [PairId] NVARCHAR(255) NULL,
  [Attribute] NVARCHAR(MAX) NULL,
  [IsEncrypted] INT NULL,
  [IsBackup] INT NULL,
  [FileSize] BIGINT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [OrgLocation1] NVARCHAR(1024) NULL,
  [OrgLocation2] NVARCHAR(1024) NULL,
  [Time] DATETIME NULL
);

CREATE TABLE UserSyncFolder (
  [Account] BIGINT NOT NULL,
  [FolderId] BIGINT NOT NULL,
  [ChangeSeq] BIGINT NULL,
  PRIMARY KEY ([Account], [FolderId])
);

CREATE TABLE BackupComputerTable (
  [ID] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [Account] BIGINT NULL,
  [ComputerSeq] NVARCHAR(255) NULL,
  [HomeFolderId] BIGINT NULL,
  [RawName] NVARCHAR(1024) NULL,
  [BackupRule] NVARCHAR(MAX) NULL,
  [CreatedTime] DATETIME NULL
);

CREATE TABLE PseudoFolder (
  [FolderId] BIGINT NOT NULL PRIMARY KEY,
  [AttrMask] INT NULL
);

CREATE TABLE PersonalSystemFolderName (
  [id] BIGINT NOT NULL PRIMARY KEY,
  [Parent] BIGINT NULL,
  [RawFolderName] NVARCHAR(1024) NULL,
  [Remark] NVARCHAR(255) NULL
);

CREATE TABLE UserDefaultFolders (
  [idx] BIGINT NOT NULL PRIMARY KEY,
  [language] NVARCHAR(32) NULL,
  [parent] BIGINT NULL,
  [base64Parent] BIGINT NULL,
  [folderDisplay] NVARCHAR(1024) NULL,
  [base64Display] NVARCHAR(1024) NULL,
  [isShared] TINYINT NULL,
  [RawFolderName] NVARCHAR(1024) NULL
);

CREATE TABLE SystemSharedEntityTable (
  [VFID] NVARCHAR(255) NULL,
  [FId] NVARCHAR(255) NULL,
  [Language] NVARCHAR(32) NULL,
  [Display] NVARCHAR(1024) NULL,
  [IsFolder] TINYINT NULL,
  [RealFileId] BIGINT NULL,
  [RealFolderId] BIGINT NULL
);

-- sharing, marks and the action log

CREATE TABLE DataAccess2FsEntry (
  [EntryId] BIGINT NOT NULL,
  [IsFolder] TINYINT NOT NULL,
  [Account] BIGINT NULL,
  [CreatedTime] DATETIME NULL,
  [ExpiredTime] DATETIME NULL,
  [Passwd] NVARCHAR(255) NULL,
  [FolderQuota] BIGINT NULL,
  [ClientSet] NVARCHAR(255) NULL,
  [NonMemberPrivilege] INT NULL,
  [Bulletin] INT NULL,
  [IsGroupAware] TINYINT NULL,
  PRIMARY KEY ([EntryId], [IsFolder])
);

CREATE TABLE FsEntry2Mate (
  [Account] BIGINT NOT NULL,
  [MateAccount] BIGINT NOT NULL,
  [EntryId] BIGINT NOT NULL,
  [IsFolder] TINYINT NOT NULL,
  [Privilege] INT NULL,
  PRIMARY KEY ([EntryId], [IsFolder], [MateAccount])
);

CREATE TABLE FsEntryMark (
  [Account] BIGINT NULL,
  [EntryId] BIGINT NULL,
  [IsFolder] TINYINT NULL,
  [EntryOwnerAccount] BIGINT NULL,
  [Marks] NVARCHAR(255) NULL
);

CREATE TABLE FsEntryShareCode (
  [ShareCodeId] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [EntryId] BIGINT NULL,
  [IsFolder] TINYINT NULL,
  [ShareCode] NVARCHAR(255) NULL,
  [CreatedTime] DATETIME NULL
);

CREATE TABLE BulletinPrivileges (
  [SerialId] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [Account] BIGINT NULL,
  [EntryId] BIGINT NULL,
  [IsFolder] TINYINT NULL,
  [Authorities] NVARCHAR(255) NULL,
  [CreateTime] DATETIME NULL
);

CREATE TABLE SharingAccessControlList (
  [Account] BIGINT NULL,
  [SharingId] NVARCHAR(255) NULL,
  [FolderId] BIGINT NULL,
  [AccessControl] NVARCHAR(255) NULL,
  [Time] DATETIME NULL
);

CREATE TABLE SharedFolderAlias (
  [OwnerAccount] BIGINT NULL,
  [ShareToAccount] BIGINT NULL,
  [FolderId] BIGINT NULL,
  [AliasFolderName] NVARCHAR(1024) NULL
);

CREATE TABLE UserSharedFiles (
  [uuid] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [Account] BIGINT NULL,
  [FileId] BIGINT NULL
);

CREATE TABLE UserSharedFolders (
  [uuid] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [Account] BIGINT NULL,
  [FolderId] BIGINT NULL,
  [CreateDate] DATETIME NULL
);

CREATE TABLE UserSharedPlays (
  [uuid] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [Account] BIGINT NULL,
  [PlayId] NVARCHAR(255) NULL
);

CREATE TABLE UserActionLog (
  [Id] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [OwnerAccount] BIGINT NULL,
  [ActionAccount] BIGINT NULL,
  [Parent] BIGINT NULL,
  [EntryId] BIGINT NULL,
  [IsFolder] TINYINT NULL,
  [ActionType] NVARCHAR(64) NULL,
  [AccessLogId] NVARCHAR(255) NULL,
  [ExpiredTime] DATETIME NULL,
  [CreatedTime] DATETIME NULL
);

CREATE TABLE PersonalPrivacyRiskReport (
  [Account] BIGINT NULL,
  [FileId] BIGINT NULL,
  [Version] INT NULL,
  [RawFileName] NVARCHAR(1024) NULL,
  [FileStatus] INT NULL,
  [PrivacySnippet] NVARCHAR(MAX) NULL,
  [LastModified] DATETIME NULL
);

-- media, companions and metadata

CREATE TABLE PlayableFolderTable (
  [FolderId] BIGINT NOT NULL PRIMARY KEY,
  [Hit] BIGINT NULL,
  [IsEditable] INT NULL,
  [Metadata] NVARCHAR(MAX) NULL
);

CREATE TABLE PlayablePhotoTable (
  [FileId] BIGINT NOT NULL PRIMARY KEY,
  [MetaDataLastModified] DATETIME NULL,
  [MetaDataModifiedCount] BIGINT NULL
);

CREATE TABLE PlayablePhotoDescTable (
  [uuid] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [FileId] BIGINT NULL,
  [objecttype] INT NULL,
  [textcontent] NVARCHAR(MAX) NULL,
  [Color] NVARCHAR(64) NULL,
  [MatrixElementA] DECIMAL(18,6) NULL,
  [MatrixElementB] DECIMAL(18,6) NULL,
  [MatrixElementC] DECIMAL(18,6) NULL,
  [MatrixElementD] DECIMAL(18,6) NULL,
  [MatrixElementTx] DECIMAL(18,6) NULL,
  [MatrixElementTy] DECIMAL(18,6) NULL,
  [LastModified] DATETIME NULL
);

CREATE TABLE UserBackgroundMusicTable (
  [Account] BIGINT NOT NULL PRIMARY KEY,
  [MusicFileId] BIGINT NULL
);

CREATE TABLE SubsidiaryPhotoFileTable (
  [FileId] BIGINT NULL,
  [OrigFileId] BIGINT NULL,
  [SizeId] INT NULL,
  [Account] BIGINT NULL,
  [Parent] BIGINT NULL,
  [Display] NVARCHAR(1024) NULL,
  [RawFileName] NVARCHAR(1024) NULL,
  [FileExtension] NVARCHAR(64) NULL,
  [MIMEType] NVARCHAR(255) NULL,
  [FileSize] BIGINT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [Attribute] NVARCHAR(MAX) NULL
);

CREATE TABLE CompanionFileTable (
  [CompanionID] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [OrigFileId] BIGINT NULL,
  [IsOrigFile] TINYINT NULL,
  [Type] NVARCHAR(64) NULL,
  [Arguments] NVARCHAR(MAX) NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [FileSize] BIGINT NULL,
  [State] INT NULL,
  [Remark] NVARCHAR(255) NULL,
  [CreatedTime] DATETIME NULL,
  [LastAccessTime] DATETIME NULL
);

CREATE TABLE CompanionTextFile (
  [FileId] BIGINT NULL,
  [OrigFileId] BIGINT NULL,
  [Kind] INT NULL
);

CREATE TABLE CompanionVideoSnapshot (
  [FileId] BIGINT NULL,
  [OrigFileId] BIGINT NULL
);

CREATE TABLE CompanionAV (
  [AVID] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [OrigFileId] BIGINT NULL,
  [IsOrigFile] TINYINT NULL,
  [Format] NVARCHAR(64) NULL,
  [Codec] NVARCHAR(64) NULL,
  [Resolution] NVARCHAR(64) NULL,
  [FileName] NVARCHAR(1024) NULL,
  [Location] NVARCHAR(1024) NULL,
  [State] INT NULL,
  [FileSize] BIGINT NULL,
  [CreatedTime] DATETIME NULL,
  [LastAccessTime] DATETIME NULL,
  [IsDeleted] TINYINT NULL,
  [EstimatedOperationTime] BIGINT NULL
);

CREATE TABLE MimeTypeTable (
  [FileExt] NVARCHAR(64) NOT NULL PRIMARY KEY,
  [TypeName] NVARCHAR(255) NULL
);

CREATE TABLE FileTypeTable (
  [FileTypeId] BIGINT NOT NULL PRIMARY KEY,
  [Description] NVARCHAR(255) NULL,
  [DisplayOrder] BIGINT NULL,
  [LastModifiedTime] DATETIME NULL
);

CREATE TABLE FileTypeDisplay (
  [FileTypeId] BIGINT NULL,
  [Language] NVARCHAR(32) NULL,
  [B64Disp] NVARCHAR(1024) NULL
);

CREATE TABLE FileExtensionCategory (
  [FileExtension] NVARCHAR(64) NULL,
  [FileTypeId] BIGINT NULL
);

CREATE TABLE BrowseType2FileExtension (
  [Type] NVARCHAR(64) NULL,
  [FileExtension] NVARCHAR(64) NULL
);

CREATE TABLE UserFileTypeStatistics (
  [Account] BIGINT NOT NULL,
  [FileTypeId] BIGINT NOT NULL,
  [SizeTotal] BIGINT NULL,
  [SizePercentage] FLOAT NULL,
  PRIMARY KEY ([Account], [FileTypeId])
);

-- the download catalogue

CREATE TABLE EdlInfo (
  [FileId] BIGINT NOT NULL PRIMARY KEY,
  [ResType] INT NULL,
  [Author] NVARCHAR(255) NULL,
  [AuthorUrl] NVARCHAR(1024) NULL,
  [Rating] INT NULL,
  [hit] INT NULL,
  [PicUrl] NVARCHAR(1024) NULL,
  [RunTime] NVARCHAR(64) NULL,
  [CreatedTime] DATETIME NULL,
  [LastModified] DATETIME NULL
);

CREATE TABLE EdlDesc (
  [FileId] BIGINT NULL,
  [Locale] NVARCHAR(32) NULL,
  [Shortdesc] NVARCHAR(1024) NULL,
  [Longdesc] NVARCHAR(MAX) NULL
);

CREATE TABLE EdlLicense (
  [FileId] BIGINT NULL,
  [LicenseName] NVARCHAR(255) NULL,
  [LicenseUrl] NVARCHAR(1024) NULL
);

CREATE TABLE EdlSnapshot (
  [FileId] BIGINT NULL,
  [Snapshoturl] NVARCHAR(1024) NULL,
  [Idx] INT NULL
);

CREATE TABLE EdlPromoteGoods (
  [FileId] BIGINT NULL,
  [Idx] INT NULL
);

-- relays, gateway and settings

CREATE TABLE FileRelayConfig (
  [RelayId] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [Type] NVARCHAR(64) NULL,
  [MachineIp] NVARCHAR(255) NULL,
  [PrivateIp] NVARCHAR(255) NULL,
  [RelayStatus] INT NULL,
  [SwitchAssigned] INT NULL,
  [ModifiedAt] DATETIME NULL
);

CREATE TABLE FileRelayHealthStatus (
  [RelayId] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [Status] INT NULL,
  [Cpu] INT NULL,
  [Memory] INT NULL,
  [Network] INT NULL,
  [Session] INT NULL,
  [Space] INT NULL,
  [Score] INT NULL,
  [Time] DATETIME NULL
);

CREATE TABLE RelayTypeConfig (
  [Type] NVARCHAR(64) NOT NULL PRIMARY KEY,
  [IfReportStatus] INT NULL,
  [ResponseTag] NVARCHAR(255) NULL
);

CREATE TABLE RelayHealthThreshold (
  [RelayType] NVARCHAR(64) NOT NULL PRIMARY KEY,
  [ScoreHighWaterMark] INT NULL,
  [ScoreLowWaterMark] INT NULL,
  [ServerCountHighWaterMark] INT NULL,
  [ServerCountLowWaterMark] INT NULL
);

CREATE TABLE WorkAgentHeartbeat (
  [AgentType] INT NOT NULL,
  [IP] NVARCHAR(64) NOT NULL,
  [Score] INT NULL,
  [Status] INT NULL,
  [LastModified] DATETIME NULL,
  PRIMARY KEY ([AgentType], [IP])
);

CREATE TABLE WorkAgentThreshold (
  [AgentType] INT NOT NULL PRIMARY KEY,
  [ScoreLowWaterMark] INT NULL,
  [ServerCountLowWaterMark] INT NULL,
  [Remark] NVARCHAR(255) NULL
);

CREATE TABLE SlotManager (
  [MachineId] NVARCHAR(255) NULL,
  [SessionId] NVARCHAR(255) NULL,
  [FileId] BIGINT NULL,
  [Account] BIGINT NULL,
  [Status] NVARCHAR(64) NULL,
  [CreateTime] DATETIME NULL,
  [LastActiveTime] DATETIME NULL
);

CREATE TABLE StorageDrive (
  [DriveGroupId] NVARCHAR(64) NULL,
  [DriveName] NVARCHAR(255) NULL,
  [IP] NVARCHAR(64) NULL,
  [State] INT NULL
);

CREATE TABLE ServiceAreaTable (
  [AreaId] NVARCHAR(64) NOT NULL PRIMARY KEY,
  [AreaUrl] NVARCHAR(1024) NULL
);

CREATE TABLE SystemVariable (
  [VarName] NVARCHAR(255) NOT NULL PRIMARY KEY,
  [VarVal] NVARCHAR(MAX) NULL
);

CREATE TABLE LocaleTable (
  [Locale] NVARCHAR(32) NOT NULL PRIMARY KEY
);

CREATE TABLE Clientset2SID (
  [ClientSet] NVARCHAR(255) NULL,
  [SID] NVARCHAR(64) NULL
);

CREATE TABLE SIDInfo (
  [SID] INT NOT NULL PRIMARY KEY,
  [progkey] NVARCHAR(255) NULL,
  [productname] NVARCHAR(255) NULL,
  [state] INT NULL,
  [aprove] INT NULL,
  [refreshtime] DATETIME NULL
);

CREATE TABLE SidControl (
  [SID] INT NULL
);

CREATE TABLE SIDUserList (
  [SID] INT NULL,
  [userid] NVARCHAR(255) NULL
);

-- views

CREATE VIEW FindUserFile AS
  SELECT uft.*,
    CASE WHEN EXISTS (SELECT 1 FROM UserSharedFiles usf WHERE usf.FileId = uft.FileId) THEN 1 ELSE 0 END AS IsSharing
  FROM UserFileTable uft;

CREATE VIEW FindFolderItem AS
  SELECT uft.Account, uft.FolderId, uft.Parent, uft.Display, uft.Attribute, uft.IsSharing, uft.IsEncrypted,
    uft.[Time], uft.IsBackupFolder AS IsBakFolder, uft.IsOrigDeleted AS IsOriDeleted
  FROM UserFolderTable uft
  WHERE uft.IsDeleted = 0;

CREATE VIEW FindFileItem AS
  SELECT usf.uuid AS Uuid, uft.Account, uft.FileId, uft.Parent, uft.Display, uft.FileSize, uft.IsInfected,
    uft.IsDeleted, uft.[Time]
  FROM UserSharedFiles usf INNER JOIN UserFileTable uft ON uft.FileId = usf.FileId;

CREATE VIEW FindSharedUserPackage AS
  SELECT usf.uuid, usf.Account, usf.FileId, usq.PackageId, usq.PackageDisplay
  FROM UserSharedFiles usf INNER JOIN UserServiceQuota usq ON usq.Account = usf.Account;

CREATE VIEW FindSharedFolderList AS
  SELECT acl.SharingId AS UserId, owner.UserId AS OwnerId, owner.Status AS OwnerStatus, uft.FolderId,
    uft.Display AS FolderDisplay, uft.Attribute AS FolderAttribute, uft.IsSharing, acl.AccessControl
  FROM SharingAccessControlList acl
    INNER JOIN UserFolderTable uft ON uft.FolderId = acl.FolderId AND uft.Account = acl.Account
    INNER JOIN AccountInfo owner ON owner.Account = acl.Account;

CREATE VIEW FindTokenInfo AS
  SELECT tt.Token, tt.RelayId, tt.Account, tt.UserId, frc.MachineIp, frc.PrivateIp, tt.[Time]
  FROM TokenTable tt LEFT OUTER JOIN FileRelayConfig frc ON frc.RelayId = tt.RelayId;
