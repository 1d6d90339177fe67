-- Schema of the sdfilecleaner tool's "Dest" database: the history of removed checksums, files and
-- file locations (UserFileHistoryTable and its Error table are checked for and written by DeletedFileHistory).
-- Plain T-SQL that SQL Server and H2 (MODE=MSSQLServer) both run. The SQL Server stand-in
-- (com.microsoft.sqlserver.jdbc.SQLServerDriver in stubs/) runs it on an empty database.

CREATE TABLE ChecksumHistoryTable (
  [CSID] BIGINT NULL,
  [Checksum] NVARCHAR(255) NULL,
  [FileSize] BIGINT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [IsInfected] INT NULL,
  [Count] BIGINT NULL,
  [Status] NVARCHAR(16) NULL,
  [RemoveTime] DATETIME NULL
);

CREATE TABLE ChecksumHistoryErrorTable (
  [CSID] BIGINT NULL,
  [Checksum] NVARCHAR(255) NULL,
  [FileSize] BIGINT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [IsInfected] INT NULL,
  [Count] BIGINT NULL,
  [Status] NVARCHAR(16) NULL,
  [Location1Status] NVARCHAR(MAX) NULL,
  [Location2Status] NVARCHAR(MAX) NULL,
  [RemoveStatus] NVARCHAR(16) NULL,
  [RemoveTime] DATETIME NULL
);

CREATE TABLE DeleteFileHistory (
  [Id] BIGINT NULL,
  [Type] INT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [FileSize1] BIGINT NULL,
  [FileSize2] BIGINT NULL,
  [RemoveTime] DATETIME NULL
);

CREATE TABLE UserFileHistoryTable (
  [Account] BIGINT NULL,
  [FileId] BIGINT NULL,
  [Parent] BIGINT NULL,
  [Display] NVARCHAR(1024) NULL,
  [RawFileName] NVARCHAR(1024) NULL,
  [FileExtension] NVARCHAR(64) NULL,
  [MimeType] NVARCHAR(255) NULL,
  [FileSize] BIGINT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [Attribute] NVARCHAR(MAX) NULL,
  [IsDeleted] TINYINT NULL,
  [IsEncrypted] TINYINT NULL,
  [IsOrigDeleted] TINYINT NULL,
  [IsInfected] TINYINT NULL,
  [IsBackupFile] TINYINT NULL,
  [TotalTrunk] INT NULL,
  [Version] INT NULL,
  [Status] INT NULL,
  [Time] DATETIME NULL,
  [UploadIP] NVARCHAR(64) NULL,
  [LastScanTime] DATETIME NULL,
  [VirusPatternFileVersion] NVARCHAR(64) NULL,
  [Csid] BIGINT NULL
);

CREATE TABLE UserFileHistoryErrorTable (
  [Account] BIGINT NULL,
  [FileId] BIGINT NULL,
  [Parent] BIGINT NULL,
  [Display] NVARCHAR(1024) NULL,
  [RawFileName] NVARCHAR(1024) NULL,
  [FileExtension] NVARCHAR(64) NULL,
  [MimeType] NVARCHAR(255) NULL,
  [FileSize] BIGINT NULL,
  [Location1] NVARCHAR(1024) NULL,
  [Location2] NVARCHAR(1024) NULL,
  [Attribute] NVARCHAR(MAX) NULL,
  [IsDeleted] TINYINT NULL,
  [IsEncrypted] TINYINT NULL,
  [IsOrigDeleted] TINYINT NULL,
  [IsInfected] TINYINT NULL,
  [IsBackupFile] TINYINT NULL,
  [TotalTrunk] INT NULL,
  [Version] INT NULL,
  [Status] INT NULL,
  [Time] DATETIME NULL,
  [UploadIP] NVARCHAR(64) NULL,
  [LastScanTime] DATETIME NULL,
  [VirusPatternFileVersion] NVARCHAR(64) NULL,
  [Csid] BIGINT NULL,
  [RemoveStatus] NVARCHAR(16) NULL,
  [Location1Status] NVARCHAR(MAX) NULL,
  [Location2Status] NVARCHAR(MAX) NULL
);
